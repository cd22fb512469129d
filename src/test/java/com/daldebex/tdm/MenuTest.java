/*
 * Drives the running game through its start, the main menu and the level select the way a player
 * does, using the shared driver's taps, key presses and thread-side calls, then checks screens,
 * widget visibility, saved preferences and the driver's log of platform calls. One game is started
 * for the whole class and stopped after it, so state such as the preferences and the log counters
 * carries across tests. That is why most log checks compare against a count taken before the
 * action, and why a fresh main menu is built before each test.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.helper.FontHelper;
import com.daldebex.tdm.ui.forms.LevelSelectButton;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static com.daldebex.tdm.GameDriver.*;
import static org.junit.Assert.*;

/**
 * The start, the main menu and the level select, driven as a player does.
 */
public class MenuTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @AfterClass
    public static void stopGame() throws InterruptedException {
        stop();
    }

    /** Each test starts on a freshly built main menu. */
    @Before
    public void mainMenu() {
        run(() -> {
            // Resetting max_level to 0 before building the menu keeps a level count left by an
            // earlier test from reaching this menu.
            DataHelper.getInstance().getPref().putInteger("max_level", 0);
            game.setScreen(new MainMenuScreen(game));
        });
        // Two frames let the new screen render and settle before the test touches its widgets.
        frames(2);
    }

    private static MainMenuScreen menu() {
        // The screen is read through call so it is fetched on the side that runs the game, like
        // every other widget read in these tests.
        return (MainMenuScreen) call(game::getScreen);
    }

    private static String savedPreferences() throws Exception {
        // The desktop libGDX backend keeps preferences as an XML file under the .prefs folder in
        // the user's home, so reading it shows what was actually flushed, not only what is held in
        // memory.
        return new String(Files.readAllBytes(new File(System.getProperty("user.home"), ".prefs/ClashDefenseWW").toPath()));
    }

    @Test
    public void startShowsTheSplashThenTheMainMenuWithItsThemeAndBanner() {
        assertTrue(firstScreen instanceof SplashScreen);
        assertEquals(400, splashLayout.getWidth(), 0);
        // The splash must have stayed up for more than 1.2 s and less than 6 s; the loose bounds
        // allow for slow machines around the expected two seconds.
        assertTrue("splash shown for about 2 s: " + firstScreenMillis, firstScreenMillis > 1200 && firstScreenMillis < 6000);
        assertTrue(call(Settings::isMusicActive));
        assertTrue(playing("tdww-mainscene-theme"));
        assertTrue(logged("showBannerAd") >= 1);
    }

    @Test
    public void settingsPanelSwitchesMusicAndSoundAndSavesThem() throws Exception {
        MainMenuScreen menu = menu();
        assertFalse(call(() -> menu.menuBack.isVisible()));
        tap(menu.btnSettings);
        // Opening the panel shows the backing and the "off" buttons, while the "on" buttons stay
        // hidden until a setting is switched off.
        assertTrue(call(() -> menu.menuBack.isVisible() && !menu.btnMusicActive.isVisible()));

        tap(menu.btnMusicPassive);
        assertFalse(call(Settings::isMusicActive));
        assertFalse(playing("tdww-mainscene-theme"));
        assertTrue(call(() -> menu.btnMusicActive.isVisible()));
        // The string match depends on the XML entry format of the preferences file.
        assertTrue(savedPreferences().contains("<entry key=\"music_active\">false</entry>"));
        assertEquals(1, logged("sendActivity Settings: Music = close"));

        tap(menu.btnSoundPassive);
        assertFalse(call(Settings::isSoundActive));
        assertTrue(savedPreferences().contains("<entry key=\"sound_active\">false</entry>"));
        // Reloading from preferences after both settings are off checks that the stored values,
        // not only the in-memory flags, read back as off.
        run(Settings::loadSettings);
        assertFalse(call(Settings::isMusicActive) || call(Settings::isSoundActive));

        // Switching back on swaps each pair of buttons again, hides the "on" buttons and restarts
        // the theme.
        tap(menu.btnMusicActive);
        tap(menu.btnSoundActive);
        assertTrue(call(Settings::isMusicActive) && call(Settings::isSoundActive));
        assertTrue(playing("tdww-mainscene-theme"));
        assertFalse(call(() -> menu.btnMusicActive.isVisible() || menu.btnSoundActive.isVisible()));
        assertTrue(savedPreferences().contains("<entry key=\"music_active\">true</entry>"));
        assertEquals(1, logged("sendActivity Settings: Sound = open"));

        // A second tap on the settings button closes the panel and hides all of its buttons.
        tap(menu.btnSettings);
        assertFalse(call(() -> menu.menuBack.isVisible() || menu.btnMusicPassive.isVisible()));
    }

    @Test
    public void levelSelectSettingsPanelSwitchesMusic() {
        run(() -> game.setScreen(new LevelSelectScreen(game)));
        LevelSelectScreen select = (LevelSelectScreen) call(game::getScreen);
        tap(select.btnSettings);
        tap(select.btnMusicPassive);
        assertFalse(call(Settings::isMusicActive));
        assertTrue(call(() -> select.btnMusicActive.isVisible()));
        tap(select.btnMusicActive);
        assertTrue(call(Settings::isMusicActive));
        assertTrue(playing("tdww-mainscene-theme"));
    }

    @Test
    public void storeAndSocialButtonsReachThePlatform() {
        MainMenuScreen menu = menu();
        // the menu adds them in this order: achievements, more games, leaderboard, share, no ads
        for (int i = 0; i < 5; i++) {
            // The loop counter is copied into an effectively final local because the lambda cannot
            // capture a variable that changes.
            int index = i;
            tap(call(() -> menu.form.getActors().get(index)));
        }
        assertEquals(1, logged("showAchievement"));
        assertEquals(1, logged("sendActivity Action: Archievements"));
        assertEquals(1, logged("moreGames"));
        assertEquals(1, logged("sendActivity Action: More Game"));
        assertEquals(1, logged("showScores"));
        assertEquals(1, logged("sendActivity Action: Leatherboard"));
        assertEquals(1, logged("shareGame Big Commander TD is epic Game!"));
        assertEquals(1, logged("sendActivity Action: Share Game"));
        assertEquals(1, logged("iapClick: not purchased"));
        assertEquals(1, logged("sendActivity Action: NoAd Purchase"));
        // None of the five buttons may leave the main menu.
        assertTrue(call(() -> game.getScreen() == menu));
    }

    @Test
    public void ratingPromptOnlyAtMultiplesOfEleven() {
        long before = logged("rateGame");
        // Of these four values, 11 and 22 are the nonzero multiples of eleven, and exactly two
        // rating prompts are expected across the four menus built here.
        for (int maxLevel : new int[]{0, 12, 11, 22}) {
            run(() -> {
                DataHelper.getInstance().getPref().putInteger("max_level", maxLevel);
                game.setScreen(new MainMenuScreen(game));
            });
        }
        assertEquals(before + 2, logged("rateGame"));
    }

    @Test
    public void playGoesThroughLoadingToTheLevelSelectWithItsBanner() {
        long banners = logged("showBannerAd");
        MainMenuScreen menu = menu();
        // The last actor in the form is tapped as the play button; the screen change goes through
        // loading, so the test waits up to 10 for the level select.
        tap(call(() -> menu.form.getActors().peek()));
        waitFor(() -> game.getScreen() instanceof LevelSelectScreen, 10);
        assertTrue(logged("showBannerAd") > banners);
    }

    private static Table grid(LevelSelectScreen select) {
        return call(() -> select.table);
    }

    private static String background(Actor button) {
        Texture texture = ((LevelSelectButton) button).getBackgroundTexture();
        // The texture must have been loaded from a file, so its TextureData is a FileTextureData.
        // Stripping the folder prefix leaves bare file names such as level-stars-2.png to compare.
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path().replace("textures/", "");
    }

    @Test
    public void levelSelectPagesLocksStarsAndBack() {
        run(() -> {
            // With max_level 17, levels 16 and 17 are open and given scores of 6000 and 12000,
            // which are meant to show two and three stars.
            DataHelper.getInstance().getPref().putInteger("max_level", 17);
            DataHelper.getInstance().getPref().putBoolean("level_16_open", true);
            DataHelper.getInstance().getPref().putInteger("level_16_userscore", 6000);
            DataHelper.getInstance().getPref().putBoolean("level_17_open", true);
            DataHelper.getInstance().getPref().putInteger("level_17_userscore", 12000);
            game.setScreen(new LevelSelectScreen(game));
        });
        LevelSelectScreen select = (LevelSelectScreen) call(game::getScreen);
        Table table = grid(select);
        // The select opens on the page that holds level 17. That page shows levels 16 to 30 as 15
        // cells in 3 rows of 5.
        assertEquals(15, (int) call(() -> table.getCells().size));
        assertEquals(3, (int) call(table::getRows).intValue());
        assertEquals(16, (int) call(() -> ((LevelSelectButton) table.getCells().first().getActor()).getLevelNumber()));
        assertEquals("level-stars-2.png", call(() -> background(table.getCells().get(0).getActor())));
        assertEquals("level-stars-3.png", call(() -> background(table.getCells().get(1).getActor())));
        assertEquals("passive-level-container.png", call(() -> background(table.getCells().get(2).getActor())));

        // The third cell is level 18, which is locked, so tapping it must leave the select on
        // screen.
        tap(call(() -> table.getCells().get(2).getActor()));
        assertSame(select, call(game::getScreen));

        // Five taps go from page 2 to page 7. With 15 levels a page, six full pages cover 90
        // levels, so the last page holds levels 91 to 100 as 10 cells and has no next button.
        for (int page = 1; page < 6; page++) tap(select.nextPage);
        Table last = grid(select);
        assertEquals(10, (int) call(() -> last.getCells().size));
        assertEquals(100, (int) call(() -> ((LevelSelectButton) last.getCells().peek().getActor()).getLevelNumber()));
        assertFalse(call(() -> select.nextPage.isVisible()));
        // Six taps return from page 7 to page 1, which starts at level 1 and hides the previous
        // button.
        for (int page = 6; page > 0; page--) tap(select.prevPage);
        assertEquals(1, (int) call(() -> ((LevelSelectButton) select.table.getCells().first().getActor()).getLevelNumber()));
        assertFalse(call(() -> select.prevPage.isVisible()));

        tap(select.backButton);
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
        run(() -> {
            // With max_level 15, the select opens on page 1, whose last cell is level 15.
            DataHelper.getInstance().getPref().putInteger("max_level", 15);
            game.setScreen(new LevelSelectScreen(game));
        });
        Table first = grid((LevelSelectScreen) call(game::getScreen));
        assertEquals(15, (int) call(() -> ((LevelSelectButton) first.getCells().peek().getActor()).getLevelNumber()));
        // The hardware BACK key on the level select leads to the main menu, the same as the back
        // button.
        key(Input.Keys.BACK);
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    @Test
    public void bannerOnTheMenusHiddenInALevelAndTheInterstitialForwarded() {
        long shown = logged("showBannerAd"), hidden = logged("hideBannerAd");
        run(() -> game.setScreen(new LevelSelectScreen(game)));
        assertEquals(shown + 1, logged("showBannerAd"));
        run(() -> game.setScreen(new GameScreen(game, 1)));
        assertEquals(hidden + 1, logged("hideBannerAd"));
        long interstitials = logged("showInterstitialAd");
        boolean[] closed = {false};
        // The callback sets an array slot because a lambda cannot assign a local variable. It is
        // checked right after, so the interstitial must run the follow-up before run returns.
        run(() -> game.showInterstitialAd(() -> closed[0] = true));
        assertEquals(interstitials + 1, logged("showInterstitialAd"));
        assertTrue("the caller's follow-up runs", closed[0]);
    }

    @Test
    public void aRestartInTheSameProcessWithASlowFirstFrameReachesTheMenuWithLiveFontsAndSounds() {
        run(() -> {
            // Fonts and sounds are disposed and create is called again inside the same process, as
            // happens when the app restarts without a new process.
            FontHelper.disposeAll();
            SoundManager.disposeAll();
            game.create();
            // Sleeping for 2100 ms on the game's side holds up the first frame after create, and
            // the menu must still be reached within 5.
            sleep(2100);
        });
        waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5);
        assertTrue(playing("tdww-mainscene-theme"));
        // A texture handle of 0 means no OpenGL texture, so a nonzero handle shows the score font
        // was rebuilt after the dispose.
        assertNotEquals(0, (int) call(() -> FontHelper.getFont(FontHelper.FontTypes.SCORE).getRegion().getTexture()
                .getTextureObjectHandle()));
    }

    @Test
    public void anUnlockedLevelOpensThroughLoading() {
        run(() -> game.setScreen(new LevelSelectScreen(game)));
        LevelSelectScreen select = (LevelSelectScreen) call(game::getScreen);
        // After the reset to max_level 0, the first cell is level 1, which must be open and lead
        // through loading to a GameScreen for level 1.
        tap(call(() -> select.table.getCells().first().getActor()));
        waitFor(() -> game.getScreen() instanceof GameScreen, 10);
        assertEquals(1, call(() -> ((GameScreen) game.getScreen()).level).intValue());
    }
}
