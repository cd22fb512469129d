/*
 * Scene2d stage for one level. It takes a World from its own pool, so a new World is built each
 * time, then initialises it with the game, this stage and the level number and builds it. Each
 * draw updates MapRenderer, steps the world's engine by a fixed 0.1, then draws the actors with
 * MapRenderer's shared batch. dispose returns the world to the pool and clears the pool before the
 * stage's own disposal.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daldebex.tdm.GameScreen;
import com.daldebex.tdm.TdmGame;

public class GameStage extends Stage {
	

	public GameCamera camera;
	
	
	public CameraDetector cameraDetector;
	private Viewport viewport;
	
	Pool<World> worldPool = new Pool<World>(){

		@Override
		protected World newObject() {
			return new World();
		}
		
	};

	public boolean pause = false;
	private TdmGame game;
	private GameScreen screen;

	public GameScreen getScreen() {
		return screen;
	}

	public void setScreen(GameScreen screen) {
		this.screen = screen;
	}

	public World getWorld() {
		return world;
	}

	World world;

	public GameStage(TdmGame game,GameScreen screen, Integer level) {
		this.game = game;
		this.screen = screen;
		this.world = worldPool.obtain();

		this.getWorld().init(game, this, level);
		this.getWorld().createWorld();
		
	}

	
	@Override
	public Batch getBatch() {
		return MapRenderer.getBatch();
	}
	
	@Override
	public void draw() {
		MapRenderer.update();
		getWorld().getEngine().update(0.1f);
		super.draw();
		
	}
	
	@Override
	public void dispose() {
		worldPool.free(getWorld());
		worldPool.clear();
		super.dispose();

	}


	
}
