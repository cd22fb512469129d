/*
 * Shows a paged grid of level buttons built from the editor's "level-select" library item, plus a
 * collapsible settings menu. From here the player goes to the main menu or to a loading screen.
 * The constructor loads both composites and wires their listeners, then calls renderLevels to fill
 * the grid and toggleSettingsMenu once so the menu starts closed. The paging arrows change
 * currentPage and call renderLevels, which rebuilds the table from preferences and LevelManager.
 * render draws the stage and watches for BACK, either polled or recorded in backPressed by the
 * stage key listener.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.levels.Level;
import com.daldebex.tdm.game.levels.LevelManager;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.helper.EventHelper;
import com.daldebex.tdm.ui.forms.LevelSelectButton;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class LevelSelectScreen implements Screen {

    /**
     * Starts true because the constructor calls toggleSettingsMenu once, which flips it to false
     * so the menu first appears closed.
     */
    boolean settingsMenuToggle = true;
    /**
     * Set by the stage key listener when BACK arrives as an event; render acts on it.
     */
    boolean backPressed = false;
    /**
     * Zero-based page index; page p holds levels p * pageSize + 1 through (p + 1) * pageSize.
     */
    Integer currentPage = 0;
    Integer pageSize = 15;
    /**
     * Buttons per grid row; renderLevels ends a row after each level number divisible by this, so
     * 15 levels per page give three rows of 5.
     */
    Integer satirSize = 5;
    final TdmGame game;
    final Stage form;
    CompositeActor compositeActor;
    /**
     * renderLevels replaces this with a new instance on each call, so any reference to an older
     * table goes stale.
     */
    Table table;
    /**
     * renderLevels hides both Deactive arrows every time and shows or hides the active ones by
     * page.
     */
    Actor nextPage;
    Actor nextPageDeactive;
    Actor prevPage;
    Actor prevPageDeactive;
    Actor backButton;
    Actor storeButton;

    Actor btnSettings;
    Actor menuBack;
    Actor btnInfo;
    Actor btnMusicActive;
    Actor btnMusicPassive;
    Actor btnSoundActive;
    Actor btnSoundPassive;

    public LevelSelectScreen(final TdmGame game) {

        this.game = game;
        // Opens on the page holding the highest reached level. For example, max_level 17 gives 16
        // / 15 = 1, which shows levels 16 to 30, and max_level 15 gives page 0. A missing key reads
        // as 0, which gives page 0.
        this.currentPage = (DataHelper.getInstance().getPref().getInteger("max_level") - 1) / pageSize;

        SceneLoader sceneLoader = new SceneLoader();
        form = new Stage();

        final IResourceRetriever resourceRetriever = sceneLoader.getRm();
        final ProjectInfoVO projectVO = resourceRetriever.getProjectVO();

        // Library items, and the items inside them, are looked up by the names given in the editor
        // project, so renaming one there needs the same change here.
        final CompositeItemVO levelSelectVO = projectVO.libraryItems.get("level-select");
        compositeActor = new CompositeActor(levelSelectVO, resourceRetriever);
        // Centres the composite in game coordinates: half the game size minus half its own size on
        // each axis.
        compositeActor.setPosition(TdmGame.GAME_WIDTH / 2 - compositeActor.getWidth() / 2, TdmGame.GAME_HEIGHT / 2 - compositeActor.getHeight() / 2);

        table = new Table();
        // This first table is replaced at once by renderLevels near the end of the constructor.
        compositeActor.addActor(table);

        nextPage = compositeActor.getItem("nextPage");
        nextPageDeactive = compositeActor.getItem("nextPageDeactive");
        prevPage = compositeActor.getItem("prevPage");
        prevPageDeactive = compositeActor.getItem("prevPageDeactive");
        backButton = compositeActor.getItem("backButton");
        storeButton = compositeActor.getItem("storeButton");
        storeButton.setVisible(false);
        //<editor-fold desc="Buttons Actions">
        nextPage.addListener(EventHelper.getPlaySoundListener());
        prevPage.addListener(EventHelper.getPlaySoundListener());
        backButton.addListener(EventHelper.getPlaySoundListener());

        // The arrows change the page without bounds checks of their own; they rely on renderLevels
        // hiding prevPage on page 0 and nextPage on the last page.
        nextPage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                currentPage++;
                renderLevels();
            }
        });

        prevPage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                currentPage--;
                renderLevels();
            }
        });

        backButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MainMenuScreen(game));
                super.touchUp(event, x, y, pointer, button);
                dispose();
            }
        });
        //</editor-fold>

        form.addActor(compositeActor);
        // BACK delivered as a key event to the stage is handled in render, like a polled one.
        form.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // The |= keeps a later non-BACK key from clearing a recorded press; returning
                // false leaves the event unhandled.
                backPressed |= keycode == Input.Keys.BACK;
                return false;
            }
        });

        // Same settings composite and wiring as the main menu, without the activity reports.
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


        btnSettings.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                toggleSettingsMenu();
            }
        });

        // An Active button turns its setting on and is shown only while the setting is off;
        // prepareSettingsButton then hides the button just pressed.
        btnMusicActive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Settings.setMusicActive(true);
                SoundManager.getInstance().playMusic("tdww-mainscene-theme");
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
        //</editor-fold>

        renderLevels();
        // Runs after the settings actor fields are read, since toggleSettingsMenu uses them.
        toggleSettingsMenu();

        settingsMenu.setPosition(30, 30);
        form.addActor(settingsMenu);

        form.getViewport().setCamera(game.getGuiCam());
        Gdx.input.setInputProcessor(form);

        game.getAdsController().showBannerAd();
    }

    /**
     * Rebuilds the grid for currentPage from scratch: it detaches and clears the old table, fills
     * a new one with up to pageSize buttons, sets the arrows for the page and attaches the table
     * again.
     */
    public void renderLevels() {

        compositeActor.removeActor(table);
        table.clear();
        table.remove();
        table = new Table();

        Preferences pref = DataHelper.getInstance().getPref();
        table.padTop(currentPage * 10);

        // Stops early on the last page: with 40 levels, page 2 runs i = 1 to 10 for levels 31 to
        // 40 and breaks at 41.
        for (int i = 1; i <= pageSize; i++) {

            final int finalIndex = currentPage * pageSize + i;
            if(finalIndex>LevelManager.levelSize){
                break;
            }

            // Stays null for locked levels, which show no stars.
            Integer starCount = null;
            // A missing level_N_open key reads as false, so a level that was never opened stays
            // locked.
            final boolean isLevelLocked = !pref.getBoolean("level_" + finalIndex + "_open");
            if (!isLevelLocked) {
                // Level numbers are one-based and LevelManager indices zero-based, hence
                // finalIndex - 1.
                Level level = LevelManager.getInstance().getLevel(finalIndex - 1);
                int userScore = pref.getInteger("level_" + finalIndex + "_userscore");
                int star1Limit = level.star_1_limit;
                int star2Limit = level.star_2_limit;
                int star3Limit = level.star_3_limit;

                // With limits 100, 200 and 300, a score of 100 gives 0 stars because the first
                // test uses <=; 150 gives 1, 200 gives 2 and 300 gives 3. A missing score reads as
                // 0.
                starCount = userScore <= star1Limit ? 0 : userScore < star2Limit ? 1 : userScore < star3Limit ? 2 : 3;
            }
            LevelSelectButton levelButton = LevelSelectButton.getLevelButton(finalIndex, isLevelLocked, starCount);
            // Locked buttons are still added to the grid but get no listeners, so tapping them
            // does nothing.
            if (!isLevelLocked) {
                levelButton.addListener(EventHelper.getPlaySoundListener());
                levelButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        openLevel(finalIndex);
                        super.clicked(event, x, y);
                    }
                });
            }
            table.add(levelButton);
            // Pages start at a multiple of 15 plus one, so rows hold levels 1-5, 6-10 and so on.
            if (finalIndex % satirSize == 0) {
                table.row();
            }
        }

        table.setFillParent(true);
        table.padTop(40);
        table.setDebug(false);

        // Resets the arrows to their default before hiding them by page.
        prevPage.setVisible(true);
        nextPage.setVisible(true);
        prevPageDeactive.setVisible(false);
        nextPageDeactive.setVisible(false);

        if (currentPage == 0) {
            prevPage.setVisible(false);
        }

        // With 40 levels, 39 / 15 = 2, so page 2 (levels 31 to 40) has no next arrow; with 45,
        // page 2 (levels 31 to 45) is the last as well.
        if (currentPage >= (LevelManager.levelSize - 1) / pageSize) {
            nextPage.setVisible(false);
        }

        compositeActor.addActor(table);

    }

    /**
     * Hands the one-based level number to a LoadingScreen, which builds the GameScreen, then frees
     * this stage.
     */
    public void openLevel(Integer level) {
        game.setScreen(new LoadingScreen(game, level, LoadingScreen.NextScreen.GAME));
        dispose();
    }

    /**
     * Shows or hides the parts of the menu that depend only on the open state;
     * prepareSettingsButton goes last because the Active buttons also depend on the saved
     * settings.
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
     * For example, with the menu open and sound on, btnSoundActive is hidden and btnSoundPassive
     * stays visible.
     */
    public void prepareSettingsButton() {
        btnSoundActive.setVisible(settingsMenuToggle && !Settings.isSoundActive());
        btnMusicActive.setVisible(settingsMenuToggle && !Settings.isMusicActive());
    }


    @Override
    public void show() {
        // Catching BACK keeps Android from handling the key itself, so render can return to the
        // main menu.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        form.draw();
        // Either source of BACK plays the click, opens the main menu and frees this stage.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || backPressed) {
            SoundManager.getInstance().play("click");
            game.setScreen(new MainMenuScreen(game));
            dispose();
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
        // Every route off this screen calls this after the next screen is set.
        form.dispose();
    }

}
