/*
 * Builds the main menu from the editor's library items. It has a play button, a logo, a
 * collapsible settings menu and five corner buttons that call the game's action resolver and
 * report an activity. A quit dialog is kept on a second stage. The constructor wires all
 * listeners, closes the settings menu with one toggle, routes input to the menu stage and starts
 * the theme music. Each frame, render draws the menu; while quitWarning is set it also draws the
 * dialog and gives it the input. BACK sets quitWarning, cancel clears it and confirm exits the
 * app.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.helper.EventHelper;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class MainMenuScreen implements Screen {

    /**
     * Starts true so the single toggleSettingsMenu call in the constructor leaves the menu closed.
     */
    boolean settingsMenuToggle = true;
    /**
     * When true, render draws the quit dialog and makes its stage the input processor; when false,
     * input returns to the menu stage.
     */
    boolean quitWarning = false;

    final TdmGame game;
    final Stage form;

    Actor btnSettings;
    Actor menuBack;
    Actor btnInfo;
    Actor btnMusicActive;
    Actor btnMusicPassive;
    Actor btnSoundActive;
    Actor btnSoundPassive;
    /**
     * Second stage holding only the quit dialog; it is drawn over the menu stage and freed with
     * it.
     */
    Stage quitWarningStage;


    public MainMenuScreen(final TdmGame game) {

        this.game = game;

        SceneLoader sceneLoader = new SceneLoader();
        form = new Stage();

        final IResourceRetriever resourceRetriever = sceneLoader.getRm();
        final ProjectInfoVO projectVO = resourceRetriever.getProjectVO();

        final CompositeItemVO playButtonVO = projectVO.libraryItems.get("play-btn");
        final CompositeActor playButton = new CompositeActor(playButtonVO, resourceRetriever);

        // Asks for a rating when the saved max_level is a nonzero multiple of 11: 11 or 22 asks, 0
        // or 12 does not. A missing key reads as 0. The check runs each time this screen is built,
        // so it can ask again at the same level.
        if(DataHelper.getInstance().getPref().getInteger("max_level") % 11 == 0 && DataHelper.getInstance().getPref().getInteger("max_level") != 0) {
            game.getActionResolver().rateGame();
        }
        playButton.addListener(EventHelper.getPlaySoundListener());

        // Acts on touchUp, which follows any press on the button even if it is released off it. No
        // level is passed, since the loading screen needs one only for GAME.
        playButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LoadingScreen(game, null, LoadingScreen.NextScreen.LEVEL_SELECT));
                dispose();
            }
        });

        playButton.setPosition(TdmGame.GAME_WIDTH / 2 - playButton.getWidth() / 2, TdmGame.GAME_HEIGHT / 2 - playButton.getHeight() / 2);

        final CompositeItemVO achievementButtonVO = projectVO.libraryItems.get("archievement-button");
        final CompositeItemVO moreGamesButtonVO = projectVO.libraryItems.get("moregames-button");
        final CompositeItemVO leaderboardButtonVO = projectVO.libraryItems.get("leather-button");
        final CompositeItemVO shareButtonVO = projectVO.libraryItems.get("share-button");
        final CompositeItemVO noAdButtonVO = projectVO.libraryItems.get("noad-button");

        final CompositeActor achievementButton = new CompositeActor(achievementButtonVO, resourceRetriever);
        final CompositeActor moreGamesButton = new CompositeActor(moreGamesButtonVO, resourceRetriever);
        final CompositeActor leaderboardButton = new CompositeActor(leaderboardButtonVO, resourceRetriever);
        final CompositeActor shareButton = new CompositeActor(shareButtonVO, resourceRetriever);
        final CompositeActor noAdButton = new CompositeActor(noAdButtonVO, resourceRetriever);

        achievementButton.addListener(EventHelper.getPlaySoundListener());
        moreGamesButton.addListener(EventHelper.getPlaySoundListener());
        leaderboardButton.addListener(EventHelper.getPlaySoundListener());
        shareButton.addListener(EventHelper.getPlaySoundListener());
        noAdButton.addListener(EventHelper.getPlaySoundListener());

        final CompositeItemVO logoVO = projectVO.libraryItems.get("logo");
        final CompositeActor logo = new CompositeActor(logoVO, resourceRetriever);

        final CompositeItemVO settingsMenuVO = projectVO.libraryItems.get("main-settings-menu");
        CompositeActor settingsMenu = new CompositeActor(settingsMenuVO, resourceRetriever);

        btnSettings = settingsMenu.getItem("btnSettings");
        menuBack = settingsMenu.getItem("menuBack");
        btnInfo = settingsMenu.getItem("btnInfo");
        btnMusicActive = settingsMenu.getItem("btnMusicActive");
        btnMusicPassive = settingsMenu.getItem("btnMusicPassive");
        btnSoundActive = settingsMenu.getItem("btnSoundActive");
        btnSoundPassive = settingsMenu.getItem("btnSoundPassive");

        //<editor-fold desc="Settings Button Action Area">
        btnSettings.addListener(EventHelper.getPlaySoundListener());
        btnMusicActive.addListener(EventHelper.getPlaySoundListener());
        btnMusicPassive.addListener(EventHelper.getPlaySoundListener());
        btnSoundActive.addListener(EventHelper.getPlaySoundListener());
        btnSoundPassive.addListener(EventHelper.getPlaySoundListener());
        btnInfo.addListener(EventHelper.getPlaySoundListener());

        btnSettings.addListener(EventHelper.getPlaySoundListener());

        btnSettings.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                toggleSettingsMenu();
            }
        });

        // Turning music on restarts the theme; prepareSettingsButton then hides this button
        // because music is now on.
        btnMusicActive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Settings.setMusicActive(true);
                game.getActionResolver().sendActivity("Settings", "Music = open");
                SoundManager.getInstance().playMusic("tdww-mainscene-theme");
                prepareSettingsButton();
            }
        });

        btnSoundActive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Settings.setSoundActive(true);
                game.getActionResolver().sendActivity("Settings", "Sound = open");
                prepareSettingsButton();
            }
        });


        btnMusicPassive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Settings.setMusicActive(false);
                SoundManager.getInstance().stopAll();
                game.getActionResolver().sendActivity("Settings", "Music = close");
                prepareSettingsButton();
            }
        });

        btnSoundPassive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Settings.setSoundActive(false);
                game.getActionResolver().sendActivity("Settings", "Sound = close");

                prepareSettingsButton();
            }
        });
        //</editor-fold>

        toggleSettingsMenu();

        settingsMenu.setPosition(30, 30);
        // Bottom-right cluster with 30 px margins and gaps. moreGames sits above achievement,
        // share above moreGames, leaderboard left of achievement, and noAd left of leaderboard.
        achievementButton.setPosition(TdmGame.GAME_WIDTH - achievementButton.getWidth() - 30, 30);
        // Each stacked button's y adds its own height plus 30. For example, with achievement at y
        // 30, a moreGames button 100 high sits at y 160.
        moreGamesButton.setPosition(achievementButton.getX(), achievementButton.getY() + moreGamesButton.getHeight() + 30);
        leaderboardButton.setPosition(achievementButton.getX() - leaderboardButton.getWidth() - 30, achievementButton.getY());
        shareButton.setPosition(achievementButton.getX(), moreGamesButton.getY() + shareButton.getHeight() + 30);
        noAdButton.setPosition(leaderboardButton.getX() - noAdButton.getWidth() - 30, achievementButton.getY());


        // Each corner button calls one action resolver method, then reports an activity in the
        // Action category.
        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getActionResolver().shareGame("Big Commander TD is epic Game!");
                game.getActionResolver().sendActivity("Action", "Share Game");
            }
        });

        moreGamesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getActionResolver().moreGames();
                game.getActionResolver().sendActivity("Action", "More Game");
            }
        });

        achievementButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getActionResolver().showAchievement();
                game.getActionResolver().sendActivity("Action", "Archievements");
            }
        });

        leaderboardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getActionResolver().showScores();
                game.getActionResolver().sendActivity("Action", "Leatherboard");
            }
        });

        noAdButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getActionResolver().iapClick();
                game.getActionResolver().sendActivity("Action", "NoAd Purchase");
            }
        });

        // Actors are drawn in the order they are added, and hit tests run from last to first, so
        // the play button is drawn on top and gets touches first.
        form.addActor(achievementButton);
        form.addActor(moreGamesButton);
        form.addActor(leaderboardButton);
        form.addActor(shareButton);
        form.addActor(noAdButton);
        form.addActor(logo);
        form.addActor(settingsMenu);
        form.addActor(playButton);


        // Centred horizontally, 40 units below the top edge.
        logo.setPosition(TdmGame.GAME_WIDTH / 2 - logo.getWidth() / 2, TdmGame.GAME_HEIGHT - logo.getHeight() - 40);
        form.getViewport().setCamera(game.getGuiCam());

        // Built up front but drawn only once quitWarning is set; it shares the GUI camera with the
        // menu stage.
        quitWarningStage = new Stage();
        final CompositeItemVO quitWarningFormVO = projectVO.libraryItems.get("quit-warning-form");
        final CompositeActor quitWarningForm = new CompositeActor(quitWarningFormVO, resourceRetriever);
        quitWarningForm.setPosition(TdmGame.GAME_WIDTH / 2 - quitWarningForm.getWidth() / 2, TdmGame.GAME_HEIGHT / 2 - quitWarningForm.getHeight() / 2);

        final Actor cancelButton = quitWarningForm.getItem("cancelButton");
        final Actor confirmButton = quitWarningForm.getItem("confirmButton");

        cancelButton.addListener(EventHelper.getPlaySoundListener());
        confirmButton.addListener(EventHelper.getPlaySoundListener());

        // Clearing the flag hands input back to the menu stage on the next frame in render.
        cancelButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                quitWarning = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
        confirmButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.exit();
            }
        });

        quitWarningStage.addActor(quitWarningForm);
        quitWarningStage.getViewport().setCamera(game.getGuiCam());
        // BACK delivered as a key event to the menu stage opens the dialog too.
        form.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Plays the click just as the polled check in render does; returning false leaves
                // the event unhandled.
                if (keycode == Input.Keys.BACK) {
                    quitWarning = true;
                    SoundManager.getInstance().play("click");
                }
                return false;
            }
        });
        // Only the starting processor; render reassigns it every frame.
        Gdx.input.setInputProcessor(form);

        SoundManager.getInstance().playMusic("tdww-mainscene-theme");
        game.getAdsController().showBannerAd();
    }

    /**
     * Flips the state, shows or hides the menu background, the passive buttons and the info
     * button, then lets prepareSettingsButton set the Active buttons.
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
     * An Active button appears only with the menu open and its setting off; for example, an open
     * menu with music off shows btnMusicActive.
     */
    public void prepareSettingsButton() {
        btnSoundActive.setVisible(settingsMenuToggle && !Settings.isSoundActive());
        btnMusicActive.setVisible(settingsMenuToggle && !Settings.isMusicActive());
    }


    @Override
    public void show() {
        // Catching BACK lets the app show the quit dialog instead of the system handling the key.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        // The menu is drawn first so the dialog, when shown, sits on top of it.
        form.draw();
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            quitWarning = true;
            SoundManager.getInstance().play("click");
        }
        // Input follows the flag every frame, so while the dialog is up the menu buttons behind it
        // receive no touches.
        if (quitWarning) {
            quitWarningStage.draw();
            Gdx.input.setInputProcessor(quitWarningStage);
        } else {
            Gdx.input.setInputProcessor(form);
        }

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

    }

    @Override
    public void dispose() {
        // Callers set the next screen before calling this.
        form.dispose();
        quitWarningStage.dispose();
    }
}
