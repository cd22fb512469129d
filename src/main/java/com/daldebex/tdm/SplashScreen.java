package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

/**
 * Shows the "daldebex" library item from the scene loader, centred on the display. Only render()
 * does any work.
 */
public class SplashScreen implements Screen {

	final TdmGame game;

	final Stage splashStage;

	public SplashScreen(final TdmGame game) {
		this.game = game;
		splashStage = new Stage();
		IResourceRetriever rm = new SceneLoader().getRm();

		CompositeItemVO vo = rm.getProjectVO().libraryItems.get("daldebex");
		CompositeActor daldebexActor = new CompositeActor(vo,rm);
		// Centres the actor using display pixels. For example, on a 1280x720 display a 400x200
		// actor is placed at (440, 260).
		daldebexActor.setPosition(Gdx.graphics.getWidth() / 2 - daldebexActor.getWidth() / 2, Gdx.graphics.getHeight() / 2 - daldebexActor.getHeight() / 2);
		splashStage.addActor(daldebexActor);
	}

	@Override
	public void dispose() {
		splashStage.dispose();
	}

	@Override
	public void hide() {
		// The splash is shown once, so it is released when the main menu replaces it.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Only draw() is called, so act() never runs and the actor's actions do not advance.
		splashStage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

}
