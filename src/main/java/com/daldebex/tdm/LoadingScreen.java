/*
 * Shows a centred "Loading..." label and builds the requested next screen in a runnable posted to
 * the application, not inside the caller that created this screen. level is read only in the GAME
 * case; callers heading to LEVEL_SELECT pass null. The sprite batch is freed in hide, once the
 * next screen has replaced this one.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.daldebex.tdm.helper.FontHelper;
import com.daldebex.tdm.ui.forms.ActorFont;

public class LoadingScreen implements Screen {

    TdmGame game;
    SpriteBatch batch;
    ActorFont loading;

    public enum NextScreen {
        GAME, LEVEL_SELECT;
    }

    public LoadingScreen(final TdmGame game, final Integer level, final NextScreen screen) {
        this.game = game;
        batch = new SpriteBatch();
        loading = new ActorFont("Loading...", FontHelper.FontTypes.LEVEL_SELECT);
        // Centred using the window size from Gdx.graphics, not the game size the other screens
        // use.
        loading.setPosition(Gdx.graphics.getWidth() / 2 - loading.getWidth() / 2, Gdx.graphics.getHeight() / 2 - loading.getHeight() / 2);
        switch (screen){
            case GAME:
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new GameScreen(game, level));
                    }
                });
                break;
            case LEVEL_SELECT:
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new LevelSelectScreen(game));
                    }
                });
                break;
        }

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        batch.begin();
        loading.draw(batch, 1);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Replaced for good once the next screen is set.
        dispose();
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
