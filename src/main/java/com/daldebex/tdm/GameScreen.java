/*
 * Runs one level of a game in which the player buys, upgrades and sells towers while enemies spawn
 * in waves. It builds the game stage and several overlay stages from the scene loader's library
 * items, and each frame it syncs the HUD with world state and draws the stage for the current
 * mode. The mode field is the shared state that drives everything: listeners and keyDown change it
 * and hand Gdx input to the stage that should take touches, and render reads it to pick the
 * overlay to draw. Money, score, health, speed and the finish flags live on gameStage's world,
 * which listeners write and render reads; the tower-menu flags and selected cell are statics on
 * MapRenderer. Every listener that leaves the screen calls setScreen and then dispose.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.daldebex.tdm.LoadingScreen.NextScreen;
import com.daldebex.tdm.game.GameStage;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.SoundManager.Sounds;
import com.daldebex.tdm.game.TextureFactory;
import com.daldebex.tdm.game.component.SpawnerComponent;
import com.daldebex.tdm.game.component.TowerComponent;
import com.daldebex.tdm.game.levels.Level;
import com.daldebex.tdm.game.levels.LevelManager;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.helper.EventHelper;
import com.daldebex.tdm.helper.FontHelper;
import com.daldebex.tdm.helper.FontHelper.FontTypes;
import com.daldebex.tdm.ui.forms.ActorFont;
import com.daldebex.tdm.ui.forms.GameComponentButton;
import com.daldebex.tdm.ui.forms.TowerButton;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import java.util.ArrayList;
import java.util.List;

/**
 * Also sits last in the play-mode input multiplexer. Only keyDown does anything, and every handler
 * returns false, so this screen never consumes an event.
 */
public class GameScreen implements Screen, InputProcessor {

	public static boolean loading = true;
	GameStage gameStage;
	Stage gameUi;
	Stage levelCleared;
	CompositeActor pauseButtonActor;
	CompositeActor healthBarActor;
	CompositeActor scoreBarActor;
	CompositeActor coinBarActor;
	Actor pauseButton;
	InputMultiplexer inputMultiplexer;
	Level levelObject;

	Stage pauseUi;

	Stage levelFail;
	CompositeActor levelClearedActor;

	ProjectInfoVO projectInfoVO;
	IResourceRetriever iResourceRetriever;
	SceneLoader sceneLoader;

	TdmGame game;
	Sprite loadingSprite;
	Table levelClearTable;

	ActorFont upgradeCost;

	ActorFont sellCost;

	CompositeActor settingsCompositeActor;
	Actor btnSettings;
	Actor menuBack;
	Actor btnInfo;
	Actor btnMusicActive;
	Actor btnMusicPassive;
	Actor btnSoundActive;
	Actor btnSoundPassive;
	Stage quitWarningStage;

	/**
	 * Current overlay state. Render reads it each frame to choose what to draw and, in PAUSE,
	 * LEVEL_CLEARED and LEVEL_FAIL, to set the input processor again.
	 */
	ScreenModes mode = ScreenModes.PLAY;

	/**
	 * One-based level number. initLevel subtracts one to index LevelManager, and the preference
	 * keys and analytics messages use it unchanged.
	 */
	Integer level;

	/**
	 * Set once, on the first cleared frame, as score + health * 500 + money. The best-score check
	 * reads it afterwards.
	 */
	Integer calculatedScore;

	Actor star1, star2, star3;
	/**
	 * Copied from the level in init. They are compared with the raw world score, not with
	 * calculatedScore.
	 */
	Integer star1_limit, star2_limit, star3_limit;

	/**
	 * One-shot guards for the fail and cleared branches of render, which otherwise run on every
	 * frame of those modes.
	 */
	Boolean failSoundPlayed = false;
	Boolean completeSoundPlayed = false;

	GameComponentButton btnSell, btnUpgrade, btnUpgradeDeactive;


	/**
	 * PLAY draws no overlay. QUIT_WARNING and RESTART_WARNING share one warning stage, and its
	 * confirm button uses the mode to choose where to go.
	 */
	public enum ScreenModes {
		PLAY, PAUSE, RESTART_WARNING, QUIT_WARNING, LEVEL_CLEARED, LEVEL_FAIL
	}

	GameComponentButton x1, x2, x4;
	Actor forwardButtonActor;

	/**
	 * Null while no next spawn is known. It is built on the first frame a spawn appears and is
	 * drawn from the frame after that.
	 */
	List<TextureRegion> nextEnemySiluetteList = null;

	public GameScreen(TdmGame game, Integer level) {
		super();
		this.game = game;
		this.level = level;
		// Keeps the highest level opened. Written without a flush; it persists with the next flush
		// of these preferences.
		DataHelper.getInstance().getPref().putInteger("max_level", Math.max(level, DataHelper.getInstance().getPref().getInteger("max_level")));
		// Everything is built in the constructor, so show and render can assume every stage and
		// actor already exists.
		init();
	}

	/**
	 * The order matters. initLevel and initSceneLoaders must come first because the create methods
	 * read levelObject and projectInfoVO. createGameUI must precede createTowerMenu, which adds to
	 * gameUi, and createPauseUI must precede createSettingsMenu, which adds to pauseUi. The
	 * multiplexer is set up last, once its stages exist.
	 */
	public void init() {
		initLevel();
		initSceneLoaders();

		createGameScene();
		createGameUI();
		createTowerMenu();
		createPauseUI();
		createQuitWarningUI();
		createLevelFailUI();
		createLevelClearedUI();
		createSettingsMenu();

		initMultiplexer();

		game.hideBannerAd();
		star1_limit = levelObject.star_1_limit;
		star2_limit = levelObject.star_2_limit;
		star3_limit = levelObject.star_3_limit;

		game.getActionResolver().sendScreen("GameScreen-Level-" + level);
		game.getActionResolver().sendActivity("GamePlay", "Level " + level + " started..");

	}

	private void initLevel() {
		// Levels are stored zero-based, so level 1 reads index 0.
		levelObject = LevelManager.getInstance().getLevel(level - 1);

	}

	private void initSceneLoaders() {
		sceneLoader = new SceneLoader();
		iResourceRetriever = sceneLoader.getRm();
		projectInfoVO = iResourceRetriever.getProjectVO();
	}

	private void initMultiplexer() {
		// InputMultiplexer hands each event to its processors in this order and stops at the first
		// that returns true. The game stage sees touches first, then the HUD, then the camera
		// detector, and this screen last.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(gameStage);
		inputMultiplexer.addProcessor(gameUi);
		inputMultiplexer.addProcessor(MapRenderer.cameraDetector);
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching BACK keeps Android from handling the key itself, so it reaches keyDown and
		// pauses or resumes the game.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
	}

	private void createGameScene() {

		// A null level falls back to level 1 here.
		gameStage = new GameStage(game, this, level == null ? 1 : level.intValue());
		// These MapRenderer fields are static and outlive any one screen, so they are reset or a
		// menu left open in the previous level would show again.
		MapRenderer.openTowerMenu = false;
		MapRenderer.openUpgradeMenu = false;
		MapRenderer.selectedCell = null;
	}

	private void createLevelClearedUI() {

		levelCleared = new Stage();
		CompositeItemVO levelClear = projectInfoVO.libraryItems.get("level-cleared");

		levelClearedActor = new CompositeActor(levelClear, iResourceRetriever);
		// The same centring as every overlay here: half the game size minus half the actor size.
		levelClearedActor.setPosition(TdmGame.GAME_WIDTH / 2 - levelClearedActor.getWidth() / 2, TdmGame.GAME_HEIGHT / 2
				- levelClearedActor.getHeight() / 2);

		Actor restartLevelButton = levelClearedActor.getItem("restartLevelButton");
		Actor mainMenuButton = levelClearedActor.getItem("mainMenuButton");
		Actor nextLevelButton = levelClearedActor.getItem("nextLevelButton");

		star1 = levelClearedActor.getItem("star1");
		star2 = levelClearedActor.getItem("star2");
		star3 = levelClearedActor.getItem("star3");

		// All stars start hidden. The first cleared frame in render shows exactly one of them.
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);

		restartLevelButton.addListener(EventHelper.getPlaySoundListener());
		mainMenuButton.addListener(EventHelper.getPlaySoundListener());
		nextLevelButton.addListener(EventHelper.getPlaySoundListener());

		restartLevelButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Restart reloads the same level number through the loading screen rather than
				// reusing this instance.
				game.setScreen(new LoadingScreen(game, level, NextScreen.GAME));
				dispose();
			}
		});

		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new LevelSelectScreen(game));
				super.touchUp(event, x, y, pointer, button);
				game.showInterstitialAd(null);
				dispose();
			}
		});

		nextLevelButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// When the last level is cleared there is no next level, so the button goes to
				// level select. With levelSize 20, for example, level 20 goes to select and level
				// 19 loads 20.
				if (level >= LevelManager.levelSize) {
					game.setScreen(new LevelSelectScreen(game));
				} else {
					game.setScreen(new LoadingScreen(game, level + 1, NextScreen.GAME));
				}
				super.touchUp(event, x, y, pointer, button);
				game.showInterstitialAd(null);
				dispose();
			}
		});

		levelCleared.addActor(levelClearedActor);
		levelCleared.getViewport().setCamera(game.getGuiCam());
	}

	private void createLevelFailUI() {
		levelFail = new Stage();
		CompositeItemVO levelFailVO = projectInfoVO.libraryItems.get("mission-failed-form");
		CompositeActor levelFailActor = new CompositeActor(levelFailVO, iResourceRetriever);
		levelFailActor.setPosition(TdmGame.GAME_WIDTH / 2 - levelFailActor.getWidth() / 2, TdmGame.GAME_HEIGHT / 2
				- levelFailActor.getHeight() / 2);
		Actor restartLevelButton = levelFailActor.getItem("restartLevelButton");
		Actor mainMenuButton = levelFailActor.getItem("closeButton");

		restartLevelButton.addListener(EventHelper.getPlaySoundListener());
		mainMenuButton.addListener(EventHelper.getPlaySoundListener());

		restartLevelButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Same restart path as on the cleared overlay.
				game.setScreen(new LoadingScreen(game, level, NextScreen.GAME));
				super.touchUp(event, x, y, pointer, button);
				dispose();
			}
		});

		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new LevelSelectScreen(game));
				super.touchUp(event, x, y, pointer, button);
				dispose();
			}
		});

		levelFail.addActor(levelFailActor);
		levelFail.getViewport().setCamera(game.getGuiCam());
	}

	private void createQuitWarningUI() {
		quitWarningStage = new Stage();

		CompositeItemVO quitWarningFormVO = projectInfoVO.libraryItems.get("quit-warning-form");
		CompositeActor quitWarningForm = new CompositeActor(quitWarningFormVO, iResourceRetriever);
		quitWarningForm.setPosition(TdmGame.GAME_WIDTH / 2 - quitWarningForm.getWidth() / 2, TdmGame.GAME_HEIGHT / 2
				- quitWarningForm.getHeight() / 2);
		Actor cancelButton = quitWarningForm.getItem("cancelButton");
		Actor confirmButton = quitWarningForm.getItem("confirmButton");
		cancelButton.addListener(EventHelper.getPlaySoundListener());
		confirmButton.addListener(EventHelper.getPlaySoundListener());

		cancelButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Cancel returns to the pause overlay and gives it the input back. The warning
				// stage is drawn only in the two warning modes, so it disappears on the next
				// frame.
				mode = ScreenModes.PAUSE;
				Gdx.input.setInputProcessor(pauseUi);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		confirmButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// One form serves both warnings. QUIT_WARNING goes to the main menu, and any other
				// mode (set to RESTART_WARNING by the pause menu) reloads this level.
				game.setScreen(mode == ScreenModes.QUIT_WARNING ? new MainMenuScreen(game) : new LoadingScreen(game, level,
						NextScreen.GAME));
				game.getActionResolver().sendActivity("GamePlay", "Level " + level + " Exited..");
				super.touchUp(event, x, y, pointer, button);
				game.showInterstitialAd(null);
				dispose();
			}
		});

		quitWarningStage.addActor(quitWarningForm);
		quitWarningStage.getViewport().setCamera(game.getGuiCam());

	}

	private void createPauseUI() {
		pauseUi = new Stage();
		CompositeItemVO pauseForm = projectInfoVO.libraryItems.get("pauseform");
		CompositeActor pauseUIActor = new CompositeActor(pauseForm, iResourceRetriever);
		pauseUIActor.setPosition(TdmGame.GAME_WIDTH / 2 - pauseUIActor.getWidth() / 2, TdmGame.GAME_HEIGHT / 2
				- pauseUIActor.getHeight() / 2);
		Actor resumeButton = pauseUIActor.getItem("resumeButton");
		Actor restartLevelButton = pauseUIActor.getItem("restartLevelButton");
		Actor mainMenuButton = pauseUIActor.getItem("mainMenuButton");

		resumeButton.addListener(EventHelper.getPlaySoundListener());

		resumeButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Leaves pause by unpausing the world and restoring the play multiplexer, which
				// render stops overriding once the mode is PLAY.
				mode = ScreenModes.PLAY;
				gameStage.getWorld().pause = false;
				Gdx.input.setInputProcessor(inputMultiplexer);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		restartLevelButton.addListener(EventHelper.getPlaySoundListener());
		restartLevelButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Restart does not act at once. It routes through the shared warning form, and
				// this mode makes confirm reload the level.
				mode = ScreenModes.RESTART_WARNING;
				game.getActionResolver().sendActivity("GamePlay", "Level " + level + " Restarted..");
				Gdx.input.setInputProcessor(quitWarningStage);
				super.touchUp(event, x, y, pointer, button);

			}
		});

		mainMenuButton.addListener(EventHelper.getPlaySoundListener());
		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// QUIT_WARNING makes the warning's confirm go to the main menu.
				mode = ScreenModes.QUIT_WARNING;
				Gdx.input.setInputProcessor(quitWarningStage);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		pauseUi.addActor(pauseUIActor);
		// While paused the pause menu has the input, so it hands BACK on to this screen.
		pauseUi.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				return GameScreen.this.keyDown(keycode);
			}
		});
	}

	@Override
	public void show() {

		// Music starts on show rather than in init, so it begins when the screen becomes active.
		SoundManager.getInstance().playMusic("tdww-battle-theme");

	}

	private void createGameUI() {
		gameUi = new Stage();
		CompositeItemVO gamePlayFormVO = projectInfoVO.libraryItems.get("game-stage-ui");
		CompositeItemVO forwardButtonVO = projectInfoVO.libraryItems.get("forward-button");
		CompositeItemVO menuZeminVO = projectInfoVO.libraryItems.get("menuZemin");
		CompositeItemVO healthVO = projectInfoVO.libraryItems.get("healthBar");
		CompositeItemVO coinVO = projectInfoVO.libraryItems.get("coinBar");
		CompositeItemVO scoreVO = projectInfoVO.libraryItems.get("score-bar");

		pauseButtonActor = new CompositeActor(gamePlayFormVO, iResourceRetriever);
		forwardButtonActor = new CompositeActor(forwardButtonVO, iResourceRetriever);
		healthBarActor = new CompositeActor(healthVO, iResourceRetriever);
		coinBarActor = new CompositeActor(coinVO, iResourceRetriever);
		scoreBarActor = new CompositeActor(scoreVO, iResourceRetriever);

		// The composite is centred, but its pauseButton item is then placed on its own at the top
		// left, 20 units in, and is the actor added to gameUi.
		pauseButtonActor.setPosition(TdmGame.GAME_WIDTH / 2 - pauseButtonActor.getWidth() / 2, TdmGame.GAME_HEIGHT / 2
				- pauseButtonActor.getHeight() / 2);
		// The three bars line up right to left, 40 from the right edge and 20 from the top. With a
		// game width of 1280 and each bar 150 wide, health starts at x 1090, coin at 940 and score
		// at 790.
		healthBarActor.setPosition(TdmGame.GAME_WIDTH - healthBarActor.getWidth() - 40, TdmGame.GAME_HEIGHT - healthBarActor.getHeight() - 20);
		coinBarActor.setPosition(TdmGame.GAME_WIDTH - healthBarActor.getWidth() - coinBarActor.getWidth() - 40,
				TdmGame.GAME_HEIGHT - healthBarActor.getHeight() - 20);
		scoreBarActor.setPosition(
				TdmGame.GAME_WIDTH - healthBarActor.getWidth() - coinBarActor.getWidth() - scoreBarActor.getWidth() - 40,
				TdmGame.GAME_HEIGHT - healthBarActor.getHeight() - 20);

		pauseButton = pauseButtonActor.getItem("pauseButton");
		pauseButton.setPosition(20, TdmGame.GAME_HEIGHT - pauseButton.getHeight() - 20);
		forwardButtonActor.setPosition(20, 20);
		forwardButtonActor.addListener(EventHelper.getPlaySoundListener());

		pauseButton.addListener(EventHelper.getPlaySoundListener());
		pauseButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mode = ScreenModes.PAUSE;
				Gdx.input.setInputProcessor(pauseUi);
				Gdx.input.setCatchBackKey(true);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		forwardButtonActor.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A static flag that SpawnerComponent reads. The button is shown only while the
				// spawn queue text is non-empty.
				SpawnerComponent.sendImmediately = true;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		x1 = GameComponentButton.getGameComponentButton(new Texture(Gdx.files.internal("textures\\1x-button.png")));
		x2 = GameComponentButton.getGameComponentButton(new Texture(Gdx.files.internal("textures\\2x-button.png")));
		x4 = GameComponentButton.getGameComponentButton(new Texture(Gdx.files.internal("textures\\4x-button.png")));

		// All three speed buttons share one spot, offset by x1's width. Render shows only the one
		// matching the current speed, so together they act as a single cycling button.
		x1.setPosition(TdmGame.GAME_WIDTH - x1.getWidth() - 30, 30);
		x2.setPosition(TdmGame.GAME_WIDTH - x1.getWidth() - 30, 30);
		x4.setPosition(TdmGame.GAME_WIDTH - x1.getWidth() - 30, 30);

		x1.setVisible(false);
		x2.setVisible(true);
		x4.setVisible(false);

		x1.addListener(EventHelper.getPlaySoundListener());
		x2.addListener(EventHelper.getPlaySoundListener());
		x4.addListener(EventHelper.getPlaySoundListener());

		// Each button is visible at its own speed and moves to the next speed, giving the cycle 1
		// → 2 → 4 → 1.
		x1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameStage.getWorld().gameSpeed = 2;
			}
		});

		x2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameStage.getWorld().gameSpeed = 4;
			}
		});

		x4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameStage.getWorld().gameSpeed = 1;
			}
		});

		gameUi.addActor(pauseButton);
		gameUi.addActor(forwardButtonActor);
		gameUi.addActor(x1);
		gameUi.addActor(x2);
		gameUi.addActor(x4);
		gameUi.addActor(healthBarActor);
		gameUi.addActor(coinBarActor);
		gameUi.addActor(scoreBarActor);
		gameUi.getViewport().setCamera(game.getGuiCam());

	}

	List<TowerButton> towerButtons = new ArrayList<TowerButton>();

	CompositeActor towerMenu;

	private void createTowerMenu() {

		CompositeItemVO towerMenuVO = projectInfoVO.libraryItems.get("object-select-layout");
		towerMenu = new CompositeActor(towerMenuVO, iResourceRetriever);
		towerMenu.setOrigin(towerMenu.getWidth() / 2, towerMenu.getHeight() / 2);

		towerMenu.setPosition(TdmGame.GAME_WIDTH - towerMenu.getWidth() - 10, 10);

		Table towerTable = new Table();
		towerTable.setFillParent(true);
		towerTable.top();
		// Three buttons per row with padding. A 310-wide menu gives (310 - 10) / 3 - 10 = 90 per
		// side.
		final Float buttonSize = ((towerMenu.getWidth() - 10) / 3) - 10;
		towerButtons.clear();
		for (int i = 0; i < levelObject.towers.size(); i++) {
			final ITower towerObject = levelObject.towers.get(i);
			TowerButton towerButton = TowerButton.getTowerButton(towerObject);
			towerButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Equal money is enough. Otherwise nothing happens and the menu stays open.
					if (gameStage.getWorld().money >= towerObject.getCost()) {

						gameStage.getWorld().money = gameStage.getWorld().money - towerObject.getCost();

						// The tower goes at the cell MapRenderer recorded when the menu was
						// opened, so selectedCell must be set whenever openTowerMenu is true.
						gameStage.getWorld().createTower(towerObject.getInstance(), MapRenderer.gridToPosition(MapRenderer.selectedCell), 1);
						MapRenderer.openTowerMenu = false;
					}
				}
			});
			towerTable.add(towerButton).size(buttonSize, buttonSize).pad(7).padTop(36);
			towerButtons.add(towerButton);
			// Rows break after the third and sixth buttons. Any seventh and later button fills a
			// third row.
			if (i == 2) {
				towerTable.row();
			}
			if (i == 5) {
				towerTable.row();
			}
		}
		towerTable.setDebug(false);
		towerMenu.addActor(towerTable);

		// Hidden at first. Render sets its visibility from MapRenderer.openTowerMenu and its
		// position from towerMenuRealPos each frame.
		towerMenu.setVisible(false);
		gameUi.addActor(towerMenu);
	}

	/**
	 * Set outside this code when a placed tower is selected. Render uses it to show or hide the
	 * sell and upgrade buttons and their price labels.
	 */
	public boolean openTowerButtons;

	/**
	 * Shows sell and upgrade controls for one placed tower. The caller supplies both click
	 * actions, and visibility is left to render through openTowerButtons. Call this before
	 * refreshCosts, which assumes both labels exist.
	 */
	public void openTowerMenu(TowerComponent tower, ClickListener sell, ClickListener upgrade) {

		// The three buttons are created on the first call and reused afterwards, each with its own
		// texture that dispose releases.
		if (btnSell == null || btnUpgrade == null || btnUpgradeDeactive == null) {
			List<TextureRegion> btnSell_list = new ArrayList<TextureRegion>();
			List<TextureRegion> btnUpgrade_list = new ArrayList<TextureRegion>();
			List<TextureRegion> btnUpgradeDeactive_list = new ArrayList<TextureRegion>();

			btnSell_list.add(new TextureRegion(new Texture(Gdx.files.internal("textures\\sell-button.png"))));
			btnUpgrade_list.add(new TextureRegion(new Texture(Gdx.files.internal("textures\\upgrade-button.png"))));
			btnUpgradeDeactive_list.add(new TextureRegion(new Texture(Gdx.files.internal("textures\\upgrade-button-deactive.png"))));

			btnUpgrade = new GameComponentButton(btnUpgrade_list);
			btnUpgradeDeactive = new GameComponentButton(btnUpgradeDeactive_list);
			btnSell = new GameComponentButton(btnSell_list);
		}
		// Listeners from the previously selected tower are removed, or one click would also sell
		// or upgrade that tower. The sound listener is removed too, so it is added again below.
		btnUpgrade.clearListeners();
		btnSell.clearListeners();
		btnUpgrade.addListener(upgrade);
		btnSell.addListener(sell);
		btnSell.addListener(EventHelper.getPlaySoundListener());
		btnUpgrade.addListener(EventHelper.getPlaySoundListener());

		btnUpgrade.setPosition(TdmGame.GAME_WIDTH - 80f, TdmGame.GAME_HEIGHT / 2);
		btnUpgradeDeactive.setPosition(TdmGame.GAME_WIDTH - 80f, TdmGame.GAME_HEIGHT / 2);
		btnSell.setPosition(80f - btnSell.getWidth(), TdmGame.GAME_HEIGHT / 2);

		// In scene2d, adding an actor that is already in the stage removes it first and puts it at
		// the end of the list, so each call keeps these buttons drawn on top.
		gameUi.addActor(btnSell);
		gameUi.addActor(btnUpgrade);
		gameUi.addActor(btnUpgradeDeactive);

		// Old price labels are taken off the stage before new ones replace them, so labels never
		// pile up across selections.
		if (sellCost != null) {
			sellCost.remove();
		}
		if (upgradeCost != null) {
			upgradeCost.remove();
		}

		sellCost = new ActorFont("$" + tower.tower.getSellCost(), FontTypes.SCORE);

		// At or above the maximum level the label reads "0" and the flag switches render to the
		// inactive upgrade button.
		if (tower.tower.getMaxUpgradeLevel() <= tower.tower.getLevel()) {
			upgradeCost = new ActorFont("0", FontTypes.SCORE);
			openTowerMaxLevel = true;
		} else {
			upgradeCost = new ActorFont("$" + tower.tower.getUpgradeCost(), FontTypes.SCORE);

			openTowerMaxLevel = false;
		}
		// Both labels sit 10 below the sell button's y. Upgrade is right-aligned 20 from the right
		// edge and sell is 10 from the left.
		upgradeCost.setPosition(TdmGame.GAME_WIDTH - 20 - upgradeCost.getWidth(), btnSell.getY() - 10);
		sellCost.setPosition(10, btnSell.getY() - 10);

		gameUi.addActor(upgradeCost);
		gameUi.addActor(sellCost);

		// Re-adding the labels through refreshCosts puts them above the buttons just added.
		refreshCosts(tower);
	}

	/**
	 * Set by openTowerMenu and used by refreshCosts and render. When true, the upgrade label is
	 * "0" and only the inactive upgrade button shows.
	 */
	public boolean openTowerMaxLevel = false;

	/**
	 * Rewrites both prices for the given tower, for example after an upgrade changes them. The
	 * max-level choice comes from openTowerMaxLevel as it was last set, not from the tower itself.
	 * Removing and re-adding keeps the labels on top.
	 */
	public void refreshCosts(TowerComponent tower) {
		upgradeCost.remove();
		sellCost.remove();
		sellCost.setText("$" + tower.tower.getSellCost());
		if (openTowerMaxLevel) {
			upgradeCost.setText("0");
		} else {
			upgradeCost.setText("$" + tower.tower.getUpgradeCost());
		}
		gameUi.addActor(sellCost);
		gameUi.addActor(upgradeCost);

	}

	/**
	 * Runs every frame from render. A button is inactive only when its cost exceeds money: a cost
	 * of 100 with 100 money stays active.
	 */
	public void refreshTowerButtons() {
		for (int i = 0; i < towerButtons.size(); i++) {
			TowerButton towerButton = towerButtons.get(i);
			if (towerButton.getTower().getCost() > gameStage.getWorld().money) {
				towerButton.setDeactive(true);
			} else {
				towerButton.setDeactive(false);
			}
		}
	}

	/**
	 * True means the settings panel is expanded. It starts true, and createSettingsMenu toggles it
	 * twice, so the panel ends expanded.
	 */
	public boolean settingsMenuToggle = true;

	/**
	 * The settings panel lives on pauseUi, so it is seen and used only while paused.
	 */
	private void createSettingsMenu() {
		CompositeItemVO settingsMenuVO = projectInfoVO.libraryItems.get("main-settings-menu");
		settingsCompositeActor = new CompositeActor(settingsMenuVO, iResourceRetriever);
		btnSettings = settingsCompositeActor.getItem("btnSettings");
		menuBack = settingsCompositeActor.getItem("menuBack");
		btnInfo = settingsCompositeActor.getItem("btnInfo");
		btnMusicActive = settingsCompositeActor.getItem("btnMusicActive");
		btnMusicPassive = settingsCompositeActor.getItem("btnMusicPassive");
		btnSoundActive = settingsCompositeActor.getItem("btnSoundActive");
		btnSoundPassive = settingsCompositeActor.getItem("btnSoundPassive");

		btnSettings.addListener(EventHelper.getPlaySoundListener());
		btnMusicActive.addListener(EventHelper.getPlaySoundListener());
		btnMusicPassive.addListener(EventHelper.getPlaySoundListener());
		btnSoundActive.addListener(EventHelper.getPlaySoundListener());
		btnSoundPassive.addListener(EventHelper.getPlaySoundListener());
		btnInfo.addListener(EventHelper.getPlaySoundListener());

		btnSettings.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				toggleSettingsMenu();
			}
		});

		btnMusicActive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Turning music on restarts the battle theme straight away. Turning it off stops
				// all sound through SoundManager.
				Settings.setMusicActive(true);
				SoundManager.getInstance().playMusic("tdww-battle-theme");
				prepareSettingsButton();
			}
		});

		btnSoundActive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Settings.setSoundActive(true);
				prepareSettingsButton();
			}
		});

		btnMusicPassive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Settings.setMusicActive(false);
				SoundManager.getInstance().stopAll();
				prepareSettingsButton();
			}
		});

		btnSoundPassive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Settings.setSoundActive(false);
				prepareSettingsButton();
			}
		});

		// The first toggle runs before the panel is positioned and added; the second restores the
		// flag to true, so the panel is visible the first time the game pauses.
		toggleSettingsMenu();
		settingsCompositeActor.setPosition(30, 30);
		// pauseUi gets the GUI camera here, not in createPauseUI, so createSettingsMenu must run
		// after createPauseUI.
		pauseUi.getViewport().setCamera(game.getGuiCam());
		pauseUi.addActor(settingsCompositeActor);

		toggleSettingsMenu();
	}

	/**
	 * Flips the panel and the buttons that follow it, then reruns prepareSettingsButton, since the
	 * "active" buttons also depend on the flag.
	 */
	public void toggleSettingsMenu() {
		settingsMenuToggle = !settingsMenuToggle;
		menuBack.setVisible(settingsMenuToggle);
		btnSoundPassive.setVisible(settingsMenuToggle);
		btnMusicPassive.setVisible(settingsMenuToggle);
		btnInfo.setVisible(settingsMenuToggle);
		prepareSettingsButton();
	}

	/**
	 * An "active" button is shown only while the panel is open and its setting is off, since
	 * clicking it turns that setting on. The "passive" buttons follow the panel flag alone.
	 */
	public void prepareSettingsButton() {
		btnSoundActive.setVisible(settingsMenuToggle && !Settings.isSoundActive());
		btnMusicActive.setVisible(settingsMenuToggle && !Settings.isMusicActive());
	}

	@Override
	public void render(float delta) {

		// Each frame, HUD visibility is synced with world state first, then the finish flags are
		// checked, the game stage and the mode's overlay are drawn, and the HUD text goes on top.
		refreshTowerButtons();
		forwardButtonActor.setVisible(SpawnerComponent.queue != "");

		if (btnSell != null) {
			btnSell.setVisible(openTowerButtons);
		}

		if (btnUpgrade != null) {
			// The upgrade price is read back from its label by stripping "$". With "$150" and 200
			// money the active button shows; with 120 money the inactive one shows instead.
			btnUpgrade.setVisible(openTowerButtons && gameStage.getWorld().money >= Integer.valueOf(upgradeCost.getText().replace("$", "")));
			btnUpgradeDeactive.setVisible(openTowerButtons && !btnUpgrade.isVisible());
			// At max level the label holds "0", so the money test above would pass. This override
			// hides the active button and shows the inactive one whenever the tower controls are
			// open.
			if (openTowerMaxLevel) {
				btnUpgrade.setVisible(false);
				btnUpgradeDeactive.setVisible(openTowerButtons);
			}
		}

		if (upgradeCost != null) {
			upgradeCost.setVisible(openTowerButtons);
		}
		if (sellCost != null) {
			sellCost.setVisible(openTowerButtons);
		}

		// All three are hidden and then only the one matching gameSpeed is shown. A speed with no
		// case leaves none visible.
		x1.setVisible(false);
		x2.setVisible(false);
		x4.setVisible(false);
		switch (gameStage.getWorld().gameSpeed) {
		case 1:
			x1.setVisible(true);
			break;
		case 2:
			x2.setVisible(true);
			break;
		case 4:
			x4.setVisible(true);
			break;
		}

		// The level counts as cleared only when the spawner and both walking and flying enemies
		// are all finished.
		gameStage.getWorld().missionComplete = gameStage.getWorld().spawnerFinish && gameStage.getWorld().walkingFinish
				&& gameStage.getWorld().flyingFinish;

		if (gameStage.getWorld().missionComplete) {
			missionComplete();
		}

		// This check comes after the completion check, so if both flags are true in one frame the
		// mode ends up LEVEL_FAIL.
		if (gameStage.getWorld().missionFailed) {
			missionFailed();
		}

		// The HUD bars and their numbers are hidden behind the end-of-level overlays but stay up
		// in pause and warnings.
		pauseButtonActor.setVisible(mode != ScreenModes.LEVEL_FAIL && mode != ScreenModes.LEVEL_CLEARED);
		healthBarActor.setVisible(mode != ScreenModes.LEVEL_FAIL && mode != ScreenModes.LEVEL_CLEARED);
		coinBarActor.setVisible(mode != ScreenModes.LEVEL_FAIL && mode != ScreenModes.LEVEL_CLEARED);
		scoreBarActor.setVisible(mode != ScreenModes.LEVEL_FAIL && mode != ScreenModes.LEVEL_CLEARED);

		towerMenu.setVisible(MapRenderer.openTowerMenu);

		// towerMenuRealPos y is subtracted from the game height before use. If the menu would
		// cross the right edge it flips to the left of the point, and if its top plus a scaled 50
		// margin would cross the top it flips below. With width 1280, x 1100 and menu width 300, x
		// becomes 800.
		if (MapRenderer.towerMenuRealPos != null) {
			towerMenu.setPosition(MapRenderer.towerMenuRealPos.x, TdmGame.GAME_HEIGHT - MapRenderer.towerMenuRealPos.y);
			if (towerMenu.getWidth() + towerMenu.getX() > TdmGame.GAME_WIDTH) {
				towerMenu.setX(towerMenu.getX() - towerMenu.getWidth());
			}
			if ((towerMenu.getHeight() + towerMenu.getY() + TdmGame.calculateRatio(50, "y")) > TdmGame.GAME_HEIGHT) {
				towerMenu.setY(towerMenu.getY() - towerMenu.getHeight());
			}
		}
		// The game stage is drawn first so overlays and the HUD appear above it.
		gameStage.draw();

		switch (mode) {
		// While paused, this branch pauses the world and sets pauseUi as the input processor on
		// every frame, so entering PAUSE through keyDown or pause() takes effect on the next
		// frame.
		case PAUSE:
			MapRenderer.openTowerMenu = false;
			MapRenderer.openUpgradeMenu = false;
			pauseUi.draw();
			gameStage.getWorld().pause = true;
			Gdx.input.setInputProcessor(pauseUi);
			break;
		case LEVEL_CLEARED:
			MapRenderer.openTowerMenu = false;
			MapRenderer.openUpgradeMenu = false;

			if (sellCost != null) {
				sellCost.setVisible(false);
				upgradeCost.setVisible(false);
			}

			// The summary table is not added to the stage, so it is drawn by hand on the stage's
			// batch between begin and end.
			levelCleared.draw();
			levelCleared.getBatch().begin();

			// The table and calculatedScore are built on the first cleared frame only, which also
			// limits the score submission to one call.
			if (levelClearTable == null) {
				// Example: score 1200, health 3 and money 250 give 1200 + 1500 + 250 = 2950, and
				// the rows show "1200 x 1", "3 x 500" and "250 x 1".
				calculatedScore = gameStage.getWorld().score + gameStage.getWorld().health * 500 + gameStage.getWorld().money;
				game.getActionResolver().submitScore(level, calculatedScore);
				levelClearTable = new Table();
				levelClearTable.add(new ActorFont("Score:", FontHelper.FontTypes.LEVEL_SELECT))
						.width(TdmGame.calculateRatio(200, "x")).pad(TdmGame.calculateRatio(10, "x")).right();
				levelClearTable.add(new ActorFont(gameStage.getWorld().score.toString() + " x 1", FontHelper.FontTypes.LEVEL_SELECT))
						.pad(TdmGame.calculateRatio(10, "x"));
				levelClearTable.row();
				levelClearTable.add(new ActorFont("Lives:", FontHelper.FontTypes.LEVEL_SELECT)).width(TdmGame.calculateRatio(200, "x"))
						.pad(TdmGame.calculateRatio(10, "x")).right();
				levelClearTable.add(new ActorFont(gameStage.getWorld().health.toString() + " x 500", FontHelper.FontTypes.LEVEL_SELECT))
						.pad(TdmGame.calculateRatio(10, "x"));
				levelClearTable.row();
				levelClearTable.add(new ActorFont("Coin:", FontHelper.FontTypes.LEVEL_SELECT)).width(TdmGame.calculateRatio(200, "x"))
						.pad(TdmGame.calculateRatio(10, "x")).right();
				levelClearTable.add(new ActorFont(gameStage.getWorld().money.toString() + " x 1", FontHelper.FontTypes.LEVEL_SELECT))
						.pad(TdmGame.calculateRatio(10, "x"));
				levelClearTable.row();
				levelClearTable.add(new ActorFont("", FontHelper.FontTypes.BIG)).width(TdmGame.calculateRatio(200, "x"))
						.pad(TdmGame.calculateRatio(10, "x")).right();
				levelClearTable.add(new ActorFont(calculatedScore.toString(), FontHelper.FontTypes.BIG))
						.pad(TdmGame.calculateRatio(10, "x"));
				levelClearTable.setWidth(TdmGame.calculateRatio(600));

				levelClearTable.setPosition(TdmGame.GAME_WIDTH / 2 - levelClearTable.getWidth() / 2,
						TdmGame.GAME_HEIGHT / 2 - levelClearTable.getHeight() / 2 - TdmGame.calculateRatio(40, "y"));
			}

			levelClearTable.draw(levelCleared.getBatch(), 1);

			levelCleared.getBatch().end();

			gameStage.getWorld().missionComplete = true;

			// completeSoundPlayed is the once-only guard for this cleared branch. Stars, unlock, best
			// score and sound happen on the first cleared frame only.
			if (!completeSoundPlayed) {

				star3.setVisible(false);
				star2.setVisible(false);
				star1.setVisible(false);
				// One star is chosen from the raw score, not the total. With limits 500, 1000 and
				// 2000, a score of 1500 shows star2, and 2500 shows star3.
				if (gameStage.getWorld().score > star3_limit) {
					star3.setVisible(true);
				} else if (gameStage.getWorld().score > star2_limit) {
					star2.setVisible(true);
				} else {
					star1.setVisible(true);
				}
				// Unlocks the next level by its one-based number; clearing level 4 writes
				// level_5_open.
				DataHelper.getInstance().getPref().putBoolean("level_" + (level + 1) + "_open", true);

				// libGDX Preferences return 0 for a missing integer key, so a level's first clear
				// stores any positive total. Later clears store only a higher one.
				if (DataHelper.getInstance().getPref().getInteger("level_" + level + "_userscore") < calculatedScore) {
					DataHelper.getInstance().getPref().putInteger("level_" + level + "_userscore", calculatedScore);
				}
				DataHelper.getInstance().getPref().flush();

				SoundManager.getInstance().play(Sounds.MISSION_COMPLETE);
				completeSoundPlayed = true;

			}
			Gdx.input.setInputProcessor(levelCleared);
			break;
		case LEVEL_FAIL:
			MapRenderer.openTowerMenu = false;
			MapRenderer.openUpgradeMenu = false;
			levelFail.draw();
			gameStage.getWorld().missionFailed = true;

			// failSoundPlayed keeps the sound to one play across the frames this branch repeats.
			if (!failSoundPlayed) {
				SoundManager.getInstance().play(Sounds.MISSION_FAIL);
				failSoundPlayed = true;
			}

			Gdx.input.setInputProcessor(levelFail);
			break;
		// Input for the warning modes is set by the listeners that enter them, so these branches
		// only clear the tower menus and draw.
		case QUIT_WARNING:
			MapRenderer.openTowerMenu = false;
			MapRenderer.openUpgradeMenu = false;
			quitWarningStage.draw();
			break;
		case RESTART_WARNING:
			MapRenderer.openTowerMenu = false;
			MapRenderer.openUpgradeMenu = false;
			quitWarningStage.draw();
			break;

		default:
			break;
		}

		// The HUD is drawn last, so it also appears over the pause and warning overlays.
		gameUi.draw();
		gameUi.getBatch().begin();

		// Each number moves 15 units left per digit so its end stays near a fixed x. A four-digit
		// score starts at GAME_WIDTH - 435 - 60.
		if (scoreBarActor.isVisible()) {
			FontHelper.getFont(FontHelper.FontTypes.SCORE).draw(gameUi.getBatch(), gameStage.getWorld().score.toString(),
					TdmGame.GAME_WIDTH - 435 - (gameStage.getWorld().score.toString().length() * 15), TdmGame.GAME_HEIGHT - 52);
		}
		if (coinBarActor.isVisible()) {
			FontHelper.getFont(FontHelper.FontTypes.SCORE).draw(gameUi.getBatch(), gameStage.getWorld().money.toString(),
					TdmGame.GAME_WIDTH - 245 - (gameStage.getWorld().money.toString().length() * 15), TdmGame.GAME_HEIGHT - 52);
		}
		if (healthBarActor.isVisible()) {
			FontHelper.getFont(FontHelper.FontTypes.SCORE).draw(gameUi.getBatch(), gameStage.getWorld().health.toString(),
					TdmGame.GAME_WIDTH - 55 - (gameStage.getWorld().health.toString().length() * 15), TdmGame.GAME_HEIGHT - 52);
		}

		// The spawn queue text and the remaining attack count are drawn on every frame in every
		// mode.
		FontHelper.getFont(FontHelper.FontTypes.LEVEL_SELECT).draw(gameUi.getBatch(), SpawnerComponent.queue, 50, 130);

		FontHelper.getFont(FontHelper.FontTypes.LEVEL_SELECT).draw(gameUi.getBatch(), SpawnerComponent.bigQueue + " attacks left",
				120, TdmGame.GAME_HEIGHT - 42);

		if (SpawnerComponent.nextSpawn != null) {

			if (nextEnemySiluetteList != null && !nextEnemySiluetteList.isEmpty()) {
				for (TextureRegion textureRegion : nextEnemySiluetteList) {
					gameUi.getBatch().draw(textureRegion, 90, 25, 60, 60);
				}

				FontHelper.getFont(FontHelper.FontTypes.TOWER_BUTTON).draw(gameUi.getBatch(), "x " + SpawnerComponent.nextCount.toString(),
						150, 65);
			} else {
				// silhouettes are built here and drawn from the next frame on
				nextEnemySiluetteList = new ArrayList<TextureRegion>();
				// Each enemy type maps to one atlas region, and the tank types to two, drawn in
				// list order over the same 60 by 60 spot. A type with no case leaves the list
				// empty, so nothing is drawn and it is rebuilt the next frame.
				switch (SpawnerComponent.nextSpawn.type) {
				case ASKER_ACIKMAVI:
					nextEnemySiluetteList.add(TextureFactory.getRegion(18, 10));
					break;
				case ASKER_KAHVERENGI:
					nextEnemySiluetteList.add(TextureFactory.getRegion(16, 10));
					break;
				case ASKER_GRI:
					nextEnemySiluetteList.add(TextureFactory.getRegion(17, 10));
					break;
				case ASKER_YESIL:
					nextEnemySiluetteList.add(TextureFactory.getRegion(15, 10));
					break;
				case UCAK_1:
					nextEnemySiluetteList.add(TextureFactory.getRegion(17, 11));
					break;
				case UCAK_2:
					nextEnemySiluetteList.add(TextureFactory.getRegion(18, 11));
					break;
				case TANK_BEYAZ:
					nextEnemySiluetteList.add(TextureFactory.getRegion(16, 11));
					nextEnemySiluetteList.add(TextureFactory.getRegion(16, 12));
					break;
				case TANK_YESIL:
					nextEnemySiluetteList.add(TextureFactory.getRegion(15, 11));
					nextEnemySiluetteList.add(TextureFactory.getRegion(15, 12));
					break;

				default:
					break;

				}
			}
		} else {
			// Clearing the list when no spawn is pending makes the next spawn build a fresh set of
			// silhouettes.
			nextEnemySiluetteList = null;
		}

		gameUi.getBatch().end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		// App lifecycle pause only sets the mode; the next render then pauses the world and hands
		// input to pauseUi.
		mode = ScreenModes.PAUSE;
	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

		gameUi.dispose();
		pauseUi.dispose();
		quitWarningStage.dispose();
		levelCleared.dispose();
		levelFail.dispose();
		MapRenderer.dispose();
		gameStage.getWorld().dispose();
		gameStage.dispose();
		// The speed, sell and upgrade buttons each own their texture.
		for (GameComponentButton button : new GameComponentButton[]{x1, x2, x4, btnSell, btnUpgrade, btnUpgradeDeactive}) {
			if (button != null) ((SpriteDrawable) button.getStyle().imageUp).getSprite().getTexture().dispose();
		}
	}

	/**
	 * Entered from render when the world reports failure. Input moves to the fail overlay at once,
	 * and render keeps setting it each frame.
	 */
	public void missionFailed() {
		mode = ScreenModes.LEVEL_FAIL;
		game.getActionResolver().sendActivity("GamePlay", "Level " + level + " Fail..");
		gameStage.getWorld().missionFailed = true;
		Gdx.input.setInputProcessor(levelFail);
	}

	/**
	 * Called on every frame the finish flags hold. The cleared branch of render guards its
	 * one-time work with completeSoundPlayed and levelClearTable.
	 */
	public void missionComplete() {
		mode = ScreenModes.LEVEL_CLEARED;
		game.getActionResolver().sendActivity("GamePlay", "Level " + level + " Clear..");
		gameStage.getWorld().missionComplete = true;
		Gdx.input.setInputProcessor(levelCleared);
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK acts only in PLAY and PAUSE: PLAY goes to PAUSE, and PAUSE resumes the same way the
		// resume button does. In warnings and end-of-level overlays the key is ignored.
		if (keycode == Keys.BACK) {
			if (mode == ScreenModes.PAUSE) {
				// Resumes as the resume button does.
				mode = ScreenModes.PLAY;
				gameStage.getWorld().pause = false;
				Gdx.input.setInputProcessor(inputMultiplexer);
			} else if (mode == ScreenModes.PLAY) {
				mode = ScreenModes.PAUSE;
			}
		}
		// Always returns false, so any processor after this one would still see the key.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
