/*
 * Plays levels end to end in the running game through GameDriver. Each test opens a level with a
 * LoadingScreen, then taps cells and buttons or sends its own enemies. It reads the world, the
 * static MapRenderer and SpawnerComponent fields, the preferences and the platform log back on the
 * render thread. One game serves the whole class, and startGame swaps the two mission sounds for
 * proxies that record plays in played. Because tests share that game and its static state, most of
 * them hold the level's waves back or set money and score themselves so their assertions depend
 * only on what they do.
 */
package com.daldebex.tdm;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.daldebex.tdm.GameScreen.ScreenModes;
import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.SpawnMaster;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SpawnerComponent;
import com.daldebex.tdm.game.component.TowerComponent;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.ui.forms.ActorFont;
import com.daldebex.tdm.ui.forms.TowerButton;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.daldebex.tdm.GameDriver.*;
import static org.junit.Assert.*;

/**
 * A level played as a player plays it, in the running game.
 */
public class GameTest {
    /** Sounds played, by name, once the game's own sounds are replaced by recorders. */
    static final List<String> played = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startGame() {
        // Starts the game once for the class, or returns the one already running.
        start();
        run(() -> {
            for (String name : new String[]{"mission-fail", "mission-complete"}) {
                // Each proxy records only calls to play under the sound's name. Every other Sound
                // method does nothing.
                SoundManager.getInstance().fx.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                        new Class<?>[]{Sound.class}, (proxy, method, args) -> {
                            if (method.getName().equals("play")) played.add(name);
                            // Sound methods declared to return long must get a long back. A proxy
                            // returning null for a primitive return type throws
                            // NullPointerException, so 0L is returned for those and null for the
                            // rest.
                            return method.getReturnType() == long.class ? 0L : null;
                        }));
            }
        });
    }

    @AfterClass
    public static void stopGame() throws InterruptedException {
        stop();
    }

    public static GameScreen open(int level) {
        // The current screen is kept so the wait ends only when a different GameScreen replaces
        // it. Reopening the level already shown would otherwise match the old screen at once.
        Object before = call(game::getScreen);
        run(() -> game.setScreen(new LoadingScreen(game, level, LoadingScreen.NextScreen.GAME)));
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != before, 10);
        frames(2);
        return (GameScreen) call(game::getScreen);
    }

    public static World world(GameScreen screen) {
        return screen.gameStage.getWorld();
    }

    static <T> T inWorld(GameScreen screen, java.util.function.Function<World, T> read) {
        // Runs the reader on the render thread, where the world is updated.
        return call(() -> read.apply(world(screen)));
    }

    /** Window point (y down) of a map cell's centre. */
    public static Vector2 cell(GameScreen screen, int x, int y) {
        return call(() -> {
            // Cells are 128 world units square, so cell (1,1) has its centre at (192,192). project
            // returns y counted up from the bottom, so it is flipped with the window height to
            // give the y-down point tap expects.
            Vector3 p = world(screen).getCamera().project(new Vector3(x * 128 + 64, y * 128 + 64, 0));
            return new Vector2(p.x, Gdx.graphics.getHeight() - p.y);
        });
    }

    static void tapCell(GameScreen screen, int x, int y) {
        Vector2 p = cell(screen, x, y);
        tap((int) p.x, (int) p.y);
    }

    static int count(GameScreen screen, Family family) {
        // Counts the entities in the family on the render thread, at the moment the call runs.
        return call(() -> world(screen).getEngine().getEntitiesFor(family).size());
    }

    static final Family ENEMIES = Family.all(EnemyComponent.class).get();
    public static final Family TOWERS = Family.all(TowerComponent.class).get();

    /** The level's waves still to send; read on the render thread. */
    static List<SpawnMaster> waves(GameScreen screen) {
        // Takes the first entity with a SpawnerComponent and returns its live list, not a copy.
        // Callers must already be on the render thread, inside run or call.
        return world(screen).getEngine().getEntitiesFor(Family.all(SpawnerComponent.class).get()).first()
                .getComponent(SpawnerComponent.class).spawnList;
    }

    /** Holds the level's next wave back for an hour, so the test sends its own enemies. */
    static void holdWaves(GameScreen screen) {
        // Only the head of the list is delayed. The test's own enemies then meet no wave enemies
        // while the level is otherwise running.
        run(() -> waves(screen).get(0).delay = 3600000);
    }

    static void enemy(GameScreen screen, GameObjects type, int health) {
        run(() -> world(screen).createEnemy(type, health, 8, 15));
    }

    /** Builds the level's tower at the cell through the tower menu. */
    public static ITower build(GameScreen screen, int x, int y, int towerIndex) {
        tapCell(screen, x, y);
        // Fails at once if the tapped cell cannot take a tower, rather than tapping a hidden
        // button.
        assertTrue(call(() -> MapRenderer.openTowerMenu));
        frames(2);
        // towerIndex indexes screen.towerButtons, which holds three buttons on level 1. The result
        // is null when the tap built nothing, for example when money was short.
        tap(call(() -> screen.towerButtons.get(towerIndex)));
        return call(() -> MapRenderer.towers[x][y]);
    }

    public static TowerComponent towerOf(GameScreen screen, ITower tower) {
        // Matches by identity. It returns null when no tower entity holds this tower, so it must
        // run inside call.
        for (Entity entity : world(screen).getEngine().getEntitiesFor(TOWERS)) {
            if (entity.getComponent(TowerComponent.class).tower == tower) return entity.getComponent(TowerComponent.class);
        }
        return null;
    }

    @Test
    public void levelStartShowsTheMapHudAndBattleTheme() {
        long hidden = logged("hideBannerAd");
        // max_level is raised to 7 first, so opening level 1 shows that a lower level does not
        // reset it.
        run(() -> DataHelper.getInstance().getPref().putInteger("max_level", 7));
        GameScreen screen = open(1);
        assertEquals("replaying keeps the highest level", 7, (int) call(() -> DataHelper.getInstance().getPref().getInteger("max_level")));
        // Exactly one hideBannerAd is expected for opening the level. Earlier tests' entries are
        // excluded by counting from hidden.
        assertEquals(hidden + 1, logged("hideBannerAd"));
        assertTrue(logged("sendScreen GameScreen-Level-1") >= 1);
        assertTrue(logged("sendActivity GamePlay: Level 1 started..") >= 1);
        assertEquals(new Vector2(0, 3), call(() -> MapRenderer.startNode));
        assertEquals(new Vector2(9, 2), call(() -> MapRenderer.finishNode));
        assertEquals("20", call(() -> SpawnerComponent.bigQueue));
        int countdown = Integer.parseInt(call(() -> SpawnerComponent.queue));
        // Level 1's first wave waits a few seconds. The displayed countdown must lie between 1 and
        // 8 when the screen has just opened.
        assertTrue("countdown " + countdown, countdown >= 1 && countdown <= 8);
        assertEquals(400, (int) inWorld(screen, w -> w.money));
        assertEquals(3, (int) inWorld(screen, w -> w.health));
        assertEquals(0, (int) inWorld(screen, w -> w.score));
        assertTrue(call(() -> screen.healthBarActor.isVisible() && screen.coinBarActor.isVisible()
                && screen.scoreBarActor.isVisible() && screen.pauseButton.isVisible()));
        assertTrue(playing("tdww-battle-theme"));
        assertFalse(playing("tdww-mainscene-theme"));
    }

    @Test
    public void towersAreBuiltOnlyOnEmptyBuildableCellsWithTheMoney() {
        GameScreen screen = open(1);
        // (3,3) is on the enemy path and (2,4) holds a tree, so neither opens the tower menu.
        tapCell(screen, 3, 3);
        assertFalse("path", call(() -> MapRenderer.openTowerMenu));
        tapCell(screen, 2, 4);
        assertFalse("tree", call(() -> MapRenderer.openTowerMenu));

        tapCell(screen, 1, 1);
        assertTrue(call(() -> MapRenderer.openTowerMenu && screen.towerMenu.isVisible()));
        assertEquals(new Vector2(1, 1), call(() -> MapRenderer.selectedCell));
        assertEquals(3, (int) call(() -> screen.towerButtons.size()));
        TowerButton green = call(() -> screen.towerButtons.get(0));
        assertEquals(85, (int) call(() -> green.getTower().getCost()));
        assertFalse(call(green::getDeactive));

        // 80 is below the green tower's cost of 85. After two frames its button is deactive and
        // the tap builds nothing, leaving money at 80.
        run(() -> world(screen).money = 80);
        frames(2);
        assertTrue(call(green::getDeactive));
        tap(green);
        assertNull(call(() -> MapRenderer.towers[1][1]));
        assertEquals(80, (int) inWorld(screen, w -> w.money));

        run(() -> world(screen).money = 400);
        frames(2);
        tap(green);
        assertNotNull(call(() -> MapRenderer.towers[1][1]));
        assertEquals(1, count(screen, TOWERS));
        // Building charges the cost and adds it to the score: 400 - 85 = 315 money and 0 + 85 = 85
        // score.
        assertEquals(315, (int) inWorld(screen, w -> w.money));
        assertEquals(85, (int) inWorld(screen, w -> w.score));
        assertFalse(call(() -> MapRenderer.openTowerMenu));

        tapCell(screen, 1, 1);
        // A cell that already holds a tower does not reopen the menu.
        assertFalse("occupied", call(() -> MapRenderer.openTowerMenu));
    }

    @Test
    public void wavesWaitTheirDelayThenSendEnemiesOneByOneAndForwardPaysTheTimeSaved() {
        GameScreen screen = open(1);
        int countdown = Integer.parseInt(call(() -> SpawnerComponent.queue));
        // The first wave's delay has barely begun, so at least 6 seconds remain.
        assertTrue("countdown " + countdown, countdown >= 6);
        int firstWaveSize = call(() -> waves(screen).get(0).spawnList.size());
        assertEquals(GameObjects.ASKER_YESIL, call(() -> SpawnerComponent.nextSpawn.type));
        assertEquals(firstWaveSize, (int) call(() -> SpawnerComponent.nextCount));
        waitFor(() -> screen.nextEnemySiluetteList != null && screen.nextEnemySiluetteList.size() == 1, 2);
        assertEquals(0, count(screen, ENEMIES));

        tap(screen.pauseButton);
        sleep(3000);
        tap(form(screen.pauseUi).getItem("resumeButton"));
        // Three paused seconds must not count. The countdown after resuming stays within 1 of its
        // value before the pause.
        assertEquals("a paused wave keeps its time", countdown, Integer.parseInt(call(() -> SpawnerComponent.queue)), 1);
        sleep(2000);
        countdown = Integer.parseInt(call(() -> SpawnerComponent.queue));
        int score = inWorld(screen, w -> w.score);
        tap(screen.forwardButtonActor);
        int bonus = inWorld(screen, w -> w.score) - score;
        // Forwarding pays 15 per second left. With a countdown of 5, the bonus must be a multiple
        // of 15 between 60 and 90, allowing one second of drift either way.
        assertTrue("bonus " + bonus, bonus % 15 == 0 && bonus >= 15 * (countdown - 1) && bonus <= 15 * (countdown + 1));
        assertEquals(1, count(screen, ENEMIES));
        Vector2 start = call(() -> MapRenderer.getStartPosition());
        Entity first = call(() -> world(screen).getEngine().getEntitiesFor(ENEMIES).first());
        // Forwarding sends the first enemy at once, and it appears within 20 units of the map's
        // start.
        assertTrue(call(() -> first.getComponent(PositionComponent.class).position.dst(start) < 20));
        waitFor(() -> world(screen).getEngine().getEntitiesFor(ENEMIES).size() == 2, 3);
        // The rest of the wave follows one by one. Once the first wave's list is used up, 19 of
        // the 20 waves remain.
        waitFor(() -> waves(screen).size() == 19, 10);
        assertEquals(firstWaveSize, count(screen, ENEMIES));
        assertEquals("19", call(() -> SpawnerComponent.bigQueue));

        run(() -> world(screen).gameSpeed = 4);
        frames(2);
        int fast = Integer.parseInt(call(() -> SpawnerComponent.queue));
        // At 4x speed the remaining wave delay shows as at most 2 seconds.
        assertTrue("countdown at 4x " + fast, fast <= 2);

        run(() -> {
            waves(screen).clear();
            // Replaces all waves with a single wave of one spawn held back an hour. Forwarding it
            // must send that one enemy and leave the wave counter at "0".
            waves(screen).add(new SpawnMaster(3600000, new java.util.LinkedList<Spawn>(java.util.Collections.singletonList(
                    new Spawn(900, 5, 8, 15, GameObjects.ASKER_YESIL)))));
        });
        int enemies = count(screen, ENEMIES);
        tap(screen.forwardButtonActor);
        assertEquals("a last wave of one is sent", enemies + 1, count(screen, ENEMIES));
        assertEquals("0", call(() -> SpawnerComponent.bigQueue));
    }

    @Test
    public void soldiersWalkAndPlanesFlyToTheBaseEachCostingALifeAnd100Points() {
        GameScreen screen = open(1);
        holdWaves(screen);
        run(() -> {
            world(screen).gameSpeed = 4;
            // Score starts at 1000 so the two 100-point penalties can be seen.
            world(screen).score = 1000;
        });
        enemy(screen, GameObjects.ASKER_YESIL, 5);
        enemy(screen, GameObjects.UCAK_1, 5);
        assertEquals(1, count(screen, Family.all(FlyingComponent.class).get()));
        waitFor(() -> world(screen).getEngine().getEntitiesFor(ENEMIES).size() == 0, 30);
        assertEquals(1, (int) inWorld(screen, w -> w.health));
        // Two enemies reaching the base cost two of three lives and 200 points: 3 - 2 = 1 and 1000
        // - 200 = 800.
        assertEquals(800, (int) inWorld(screen, w -> w.score));
        assertFalse(inWorld(screen, w -> w.missionFailed));

        // With one life left, the next enemy to arrive fails the mission.
        enemy(screen, GameObjects.TANK_YESIL, 5);
        waitFor(() -> world(screen).missionFailed, 30);
        assertEquals(0, (int) inWorld(screen, w -> w.health));
    }

    @Test
    public void towersKillEnemiesInRangeForCoinsAndScoreAndTanksDestroyTowers() {
        GameScreen screen = open(1);
        holdWaves(screen);
        long[] added = new long[1];
        ParticleEffectPool.PooledEffect blast = call(() -> {
            ParticleEffect template = new ParticleEffect();
            // Loads a blast effect outside the game's own pools and adds it to the world's effect
            // list, noting when it was added.
            template.load(Gdx.files.internal("particles/duman/effect-blast"), Gdx.files.internal("particles/duman"));
            ParticleEffectPool.PooledEffect effect = new ParticleEffectPool(template, 1, 1).obtain();
            world(screen).effectList.add(effect);
            added[0] = System.nanoTime();
            return effect;
        });
        sleep(120);
        float[] progress = call(() -> new float[]{blast.getEmitters().first().getPercentComplete(), (System.nanoTime() - added[0]) / 1e6f});
        // After the sleep, the effect may be no further along than real time plus 60 ms allows.
        // For example, 130 ms elapsed gives at most 190/300, about 0.63, so an effect advanced
        // faster than real time fails.
        assertTrue("a 300 ms blast runs at real time: " + progress[0] + " after " + progress[1] + " ms",
                progress[0] <= (progress[1] + 60) / 300f);
        // Tower button 1 at (2,2) and button 0, the green tower, at (4,2). Money and score are
        // read after building so they exclude the build costs.
        ITower turret = build(screen, 2, 2, 1);
        ITower green = build(screen, 4, 2, 0);
        int money = inWorld(screen, w -> w.money);
        int score = inWorld(screen, w -> w.score);

        enemy(screen, GameObjects.UCAK_2, 6);
        boolean[] seen = new boolean[2];
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 seconds, every 20 ms, noting whether any projectile or hit effect
        // existed. Effects are checked once more after the loop, since the kill may end it first.
        while (count(screen, ENEMIES) > 0 && System.currentTimeMillis() < end) {
            seen[0] |= count(screen, Family.all(ProjectileComponent.class).get()) > 0;
            seen[1] |= call(() -> world(screen).effectList.size > 0);
            sleep(20);
        }
        seen[1] |= call(() -> world(screen).effectList.size > 0);
        assertEquals(0, count(screen, ENEMIES));
        assertTrue("bullets fired", seen[0]);
        assertTrue("hit effects shown", seen[1]);
        assertEquals(3, (int) inWorld(screen, w -> w.health));
        // Killing this plane pays 8 coins and 10 points, and no life is lost.
        assertEquals(money + 8, (int) inWorld(screen, w -> w.money));
        assertEquals(score + 10, (int) inWorld(screen, w -> w.score));
        TowerComponent greenTower = call(() -> towerOf(screen, green));
        // The green tower never takes the plane as its target.
        assertNull("a ground tower does not lock on planes", call(() -> greenTower.target));

        // Money is raised so the third tower, button 2, can be built at (5,2).
        run(() -> world(screen).money = 1000);
        build(screen, 5, 2, 2);
        // Every tower is cut to 1 health. A tank with 100000 health is sent so it survives the
        // fire long enough to destroy a tower.
        run(() -> {
            for (Entity tower : world(screen).getEngine().getEntitiesFor(TOWERS)) {
                tower.getComponent(HealthComponent.class).health = 1;
            }
            world(screen).createEnemy(GameObjects.TANK_BEYAZ, 100000, 20, 15);
        });
        // Waits until a small rocket in flight has its trail effect.
        waitFor(() -> {
            for (Entity shot : world(screen).getEngine().getEntitiesFor(Family.all(ProjectileComponent.class).get())) {
                ProjectileComponent rocket = shot.getComponent(ProjectileComponent.class);
                if (rocket.type == ProjectileComponent.Type.ROCKET_SMALL && rocket.pathParticleEffect != null) return true;
            }
            return false;
        }, 20);
        waitFor(() -> world(screen).getEngine().getEntitiesFor(TOWERS).size() < 3, 20);
        // The destroyed tower's cell is also cleared in MapRenderer.towers.
        assertTrue(call(() -> MapRenderer.towers[2][2] == null || MapRenderer.towers[4][2] == null || MapRenderer.towers[5][2] == null));
        assertNotNull(turret);
    }

    @Test
    public void aTappedTowerShowsItsRangeAndIsUpgradedAndSold() {
        GameScreen screen = open(1);
        holdWaves(screen);
        ITower tower = build(screen, 1, 1, 1);
        TowerComponent component = call(() -> towerOf(screen, tower));
        Vector2 point = cell(screen, 1, 1);
        // Uses the real pointer, since selecting a built tower polls the touch state instead of
        // taking events.
        click((int) point.x, (int) point.y);
        assertTrue(call(() -> component.showRange && screen.openTowerButtons));
        assertTrue(call(() -> screen.btnSell.isVisible() && screen.btnUpgrade.isVisible()));
        // Prices for a new tower from button 1: it sells for 35 and upgrades for 80.
        assertEquals("$35", call(() -> screen.sellCost.getText()));
        assertEquals("$80", call(() -> screen.upgradeCost.getText()));

        int money = inWorld(screen, w -> w.money);
        int score = inWorld(screen, w -> w.score);
        int range = tower.getRange();
        tap(screen.btnUpgrade);
        assertEquals(2, (int) call(tower::getLevel));
        assertTrue(call(tower::getRange) > range);
        // The upgrade costs 80 and adds the tower's score. The next upgrade price rises to 100,
        // and the rank sprite moves to index 1.
        assertEquals(money - 80, (int) inWorld(screen, w -> w.money));
        assertEquals(score + tower.getScore(), (int) inWorld(screen, w -> w.score));
        assertEquals("$100", call(() -> screen.upgradeCost.getText()));
        assertSame(ITower.ranks.get(1), call(tower::getRankSprite));

        // Enough money for the three upgrades from level 3 to 5.
        run(() -> world(screen).money = 100000);
        for (int level = 3; level <= 5; level++) {
            tap(screen.btnUpgrade);
        }
        assertEquals(5, (int) call(tower::getLevel));
        click((int) point.x, (int) point.y);
        // At level 5 the upgrade button is hidden and its inactive form is shown instead.
        assertTrue(call(() -> screen.openTowerMaxLevel && !screen.btnUpgrade.isVisible() && screen.btnUpgradeDeactive.isVisible()));

        money = inWorld(screen, w -> w.money);
        // The refund is read before selling, because it depends on the tower's level at that
        // moment.
        int refund = call(tower::getSellCost);
        tap(screen.btnSell);
        assertEquals(0, count(screen, TOWERS));
        assertNull(call(() -> MapRenderer.towers[1][1]));
        assertEquals(money + refund, (int) inWorld(screen, w -> w.money));
    }

    @Test
    public void speedButtonCyclesOneTwoFourAndTheGameRunsAtThatSpeed() {
        GameScreen screen = open(1);
        assertTrue(call(() -> screen.x1.isVisible() && !screen.x2.isVisible()));
        // Each speed button stands for the current speed, so tapping x1 sets 2, x2 sets 4 and x4
        // returns to 1.
        tap(screen.x1);
        assertEquals(2, (int) inWorld(screen, w -> w.gameSpeed));
        assertTrue(call(() -> screen.x2.isVisible() && !screen.x1.isVisible()));
        tap(screen.x2);
        assertEquals(4, (int) inWorld(screen, w -> w.gameSpeed));
        int countdown = Integer.parseInt(call(() -> SpawnerComponent.queue));
        // A 7-second delay seen at 4x shows 7 / 4 = 1.75 seconds, so the countdown is at most 2.
        assertTrue("7 s wave delay at 4x: " + countdown, countdown <= 2);
        tap(screen.x4);
        assertEquals(1, (int) inWorld(screen, w -> w.gameSpeed));
        assertTrue(call(() -> screen.x1.isVisible()));
    }

    @Test
    public void pauseMenuStopsTheWorldAndItsWarningsAskBeforeRestartOrQuit() {
        GameScreen screen = open(1);
        holdWaves(screen);
        enemy(screen, GameObjects.ASKER_YESIL, 5);
        tap(screen.pauseButton);
        assertEquals(ScreenModes.PAUSE, call(() -> screen.mode));
        assertTrue(inWorld(screen, w -> w.pause));
        // Copies the position, since the component's vector changes in place as the enemy moves.
        Vector2 at = call(() -> new Vector2(world(screen).getEngine().getEntitiesFor(ENEMIES).first()
                .getComponent(PositionComponent.class).position));
        sleep(300);
        // 300 ms of pause must leave the enemy exactly where it stood.
        assertEquals(at, call(() -> world(screen).getEngine().getEntitiesFor(ENEMIES).first()
                .getComponent(PositionComponent.class).position));

        CompositeActor pauseForm = form(screen.pauseUi);
        CompositeActor warning = form(screen.quitWarningStage);
        tap(pauseForm.getItem("resumeButton"));
        assertEquals(ScreenModes.PLAY, call(() -> screen.mode));
        assertFalse(inWorld(screen, w -> w.pause));

        // BACK pauses from play and resumes from the pause menu.
        key(Input.Keys.BACK);
        assertEquals(ScreenModes.PAUSE, call(() -> screen.mode));
        key(Input.Keys.BACK);
        assertEquals(ScreenModes.PLAY, call(() -> screen.mode));
        assertFalse(inWorld(screen, w -> w.pause));

        // The application's own pause, as when the game goes to the background, also opens the
        // pause menu.
        run(() -> game.pause());
        frames(2);
        assertEquals(ScreenModes.PAUSE, call(() -> screen.mode));
        assertTrue(inWorld(screen, w -> w.pause));

        tap(screen.btnMusicPassive);
        assertFalse(call(Settings::isMusicActive));
        assertFalse(playing("tdww-battle-theme"));
        // Asking for the battle theme directly must not start it while music is switched off.
        run(() -> SoundManager.getInstance().playMusic(SoundManager.Musics.BATTLE_THEME));
        assertFalse("music stays off with sound on", playing("tdww-battle-theme"));
        tap(screen.btnMusicActive);
        assertTrue(call(Settings::isMusicActive));
        assertTrue(playing("tdww-battle-theme"));

        tap(pauseForm.getItem("restartLevelButton"));
        assertEquals(ScreenModes.RESTART_WARNING, call(() -> screen.mode));
        // Cancelling the restart warning returns to the pause menu. Confirming it opens a new
        // GameScreen for the same level.
        tap(warning.getItem("cancelButton"));
        assertEquals(ScreenModes.PAUSE, call(() -> screen.mode));
        tap(pauseForm.getItem("restartLevelButton"));
        tap(warning.getItem("confirmButton"));
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != screen, 10);

        GameScreen again = (GameScreen) call(game::getScreen);
        tap(again.pauseButton);
        tap(form(again.pauseUi).getItem("mainMenuButton"));
        assertEquals(ScreenModes.QUIT_WARNING, call(() -> again.mode));
        // Confirming the quit warning goes straight to the main menu.
        tap(form(again.quitWarningStage).getItem("confirmButton"));
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    /** Sends every remaining wave at once, with no enemy left on the map. */
    static void clearWaves(GameScreen screen) {
        // With no enemy on the map, an empty wave list ends the level. The screen should switch to
        // LEVEL_CLEARED within 5 seconds.
        run(() -> waves(screen).clear());
        waitFor(() -> screen.mode == ScreenModes.LEVEL_CLEARED, 5);
        frames(2);
    }

    static boolean shown(Table table, String text) {
        return call(() -> {
            for (Cell cell : table.getCells()) {
                // True only if some cell of the table holds an ActorFont with exactly this text.
                if (cell.getActor() instanceof ActorFont && ((ActorFont) cell.getActor()).getText().equals(text)) return true;
            }
            return false;
        });
    }

    @Test
    public void aClearedLevelTotalsItsScoreShowsStarsUnlocksTheNextAndKeepsTheBest() {
        GameScreen screen = open(1);
        // The shown total, 7900, is the 6000 set here plus what clearing the level adds. It earns
        // two stars, is submitted once and is stored as the level's best.
        run(() -> world(screen).score = 6000);
        long interstitials = logged("showInterstitialAd");
        clearWaves(screen);
        assertTrue(shown(screen.levelClearTable, "7900"));
        assertTrue(call(() -> !screen.star1.isVisible() && screen.star2.isVisible() && !screen.star3.isVisible()));
        assertSame(screen.levelCleared, call(Gdx.input::getInputProcessor));
        assertEquals(1, logged("submitScore 1 7900"));
        assertEquals(1, played.stream().filter("mission-complete"::equals).count());
        // Clearing level 1 opens level 2 in the preferences.
        assertTrue(call(() -> DataHelper.getInstance().getPref().getBoolean("level_2_open")));
        assertEquals(7900, (int) call(() -> DataHelper.getInstance().getPref().getInteger("level_1_userscore")));

        tap(form(screen.levelCleared).getItem("restartLevelButton"));
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != screen, 10);
        GameScreen again = (GameScreen) call(game::getScreen);
        assertEquals(1, (int) again.level);
        run(() -> world(again).score = 100);
        clearWaves(again);
        // A replay scoring 100 earns one star but leaves the stored best at 7900.
        assertTrue(call(() -> again.star1.isVisible() && !again.star2.isVisible()));
        assertEquals(7900, (int) call(() -> DataHelper.getInstance().getPref().getInteger("level_1_userscore")));
        tap(form(again.levelCleared).getItem("nextLevelButton"));
        waitFor(() -> game.getScreen() instanceof GameScreen && ((GameScreen) game.getScreen()).level == 2, 10);
        // Moving on from level 1 to level 2 shows exactly one interstitial ad.
        assertEquals(interstitials + 1, logged("showInterstitialAd"));

        GameScreen second = (GameScreen) call(game::getScreen);
        clearWaves(second);
        tap(form(second.levelCleared).getItem("mainMenuButton"));
        assertTrue(call(game::getScreen) instanceof LevelSelectScreen);

        GameScreen last = open(100);
        clearWaves(last);
        assertTrue(call(() -> last.star3.isVisible() || last.star2.isVisible() || last.star1.isVisible()));
        tap(form(last.levelCleared).getItem("nextLevelButton"));
        // Level 100 has no next level, so nextLevelButton leads to level select.
        assertTrue(call(game::getScreen) instanceof LevelSelectScreen);
    }

    /** Sends one fast soldier to a base with one life left. */
    static void failLevel(GameScreen screen) {
        holdWaves(screen);
        run(() -> {
            // One life, 4x speed and a single soldier, while the level's own waves are held back.
            world(screen).health = 1;
            world(screen).gameSpeed = 4;
            world(screen).createEnemy(GameObjects.ASKER_YESIL, 5, 8, 60);
        });
        waitFor(() -> screen.mode == ScreenModes.LEVEL_FAIL, 20);
        frames(2);
    }

    @Test
    public void aFailedLevelShowsTheFailFormWithItsSoundThenRestartsOrCloses() {
        GameScreen screen = open(1);
        // Cleared so the check below sees only this test's sounds.
        played.clear();
        failLevel(screen);
        assertEquals(0, (int) inWorld(screen, w -> w.health));
        assertSame(screen.levelFail, call(Gdx.input::getInputProcessor));
        // The fail sound plays exactly once.
        assertEquals(java.util.Collections.singletonList("mission-fail"), played);
        assertTrue(logged("sendActivity GamePlay: Level 1 Fail..") >= 1);
        tap(form(screen.levelFail).getItem("restartLevelButton"));
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != screen, 10);

        GameScreen again = (GameScreen) call(game::getScreen);
        assertEquals(3, (int) inWorld(again, w -> w.health));
        failLevel(again);
        tap(form(again.levelFail).getItem("closeButton"));
        assertTrue(call(game::getScreen) instanceof LevelSelectScreen);
    }

    @Test
    public void playingALevelAndLeavingItReleasesItsTexturesAndBatches() {
        run(() -> {
            // max_level 0 makes the first level cell the one the loop opens.
            DataHelper.getInstance().getPref().putInteger("max_level", 0);
            game.setScreen(new MainMenuScreen(game));
        });
        int[] settled = null;
        for (int round = 0; round < 3; round++) {
            MainMenuScreen menu = (MainMenuScreen) call(game::getScreen);
            // Taps the last actor the menu form holds, which leads to level select.
            tap(call(() -> menu.form.getActors().peek()));
            waitFor(() -> game.getScreen() instanceof LevelSelectScreen, 10);
            LevelSelectScreen select = (LevelSelectScreen) call(game::getScreen);
            tap(call(() -> select.table.getCells().first().getActor()));
            waitFor(() -> game.getScreen() instanceof GameScreen, 10);
            GameScreen screen = (GameScreen) call(game::getScreen);
            holdWaves(screen);
            build(screen, 1, 1, 0);
            Vector2 point = cell(screen, 1, 1);
            click((int) point.x, (int) point.y);
            assertTrue(call(() -> screen.openTowerButtons));
            enemy(screen, GameObjects.ASKER_YESIL, 5);
            tap(screen.pauseButton);
            tap(form(screen.pauseUi).getItem("mainMenuButton"));
            tap(form(screen.quitWarningStage).getItem("confirmButton"));
            assertTrue(call(game::getScreen) instanceof MainMenuScreen);
            frames(2);
            int[] live = call(() -> new int[]{Texture.getNumManagedTextures(), ShaderProgram.getNumManagedShaderPrograms()});
            // Round 0 is not compared, and round 1 only records the counts. Round 2 must match
            // round 1 exactly, so each further play-and-quit leaves no extra managed textures or
            // shader programs alive.
            if (settled != null) assertArrayEquals("textures and batches alive", settled, live);
            if (round == 1) settled = live;
        }
    }

    static void drag(int x, int y, int dx, int dy) {
        run(() -> Gdx.input.getInputProcessor().touchDown(x, y, 0, 0));
        for (int step = 1; step <= 10; step++) {
            int s = step;
            // Moves in ten equal steps using integer division. For example, dy 30 at step 3 drags
            // 30 * 3 / 10 = 9 pixels.
            run(() -> Gdx.input.getInputProcessor().touchDragged(x + dx * s / 10, y + dy * s / 10, 0));
        }
        run(() -> Gdx.input.getInputProcessor().touchUp(x + dx, y + dy, 0, 0));
        frames(2);
    }

    @Test
    public void draggingPansTheMapWithinItsBoundsAndDoubleTapZooms() {
        GameScreen screen = open(1);
        holdWaves(screen);
        Vector3 start = call(() -> world(screen).getCamera().position.cpy());
        drag(640, 300, 0, 30);
        float y = call(() -> world(screen).getCamera().position.y);
        // Dragging down moves the camera's y up.
        assertTrue("panned " + y, y > start.y);
        drag(640, 300, 0, 300);
        y = call(() -> world(screen).getCamera().position.y);
        // A large drag stops at the map's top. A 720-high view on the 768-high map can centre no
        // higher than 768 - 360 = 408.
        assertTrue("within the map's top " + y, y > start.y && y <= 768 - 360);
        drag(640, 300, 200, 0);
        // Horizontal drags leave x unchanged, since at zoom 1 the 1280-wide view already spans the
        // 1280-wide map.
        assertEquals(start.x, call(() -> world(screen).getCamera().position.x), 0);

        // Waits out the double-tap interval, so the next two taps are not read together with
        // earlier ones.
        sleep(500);
        Vector2 tree = cell(screen, 8, 5);
        tap((int) tree.x, (int) tree.y);
        tap((int) tree.x, (int) tree.y);
        assertEquals(0.5f, call(() -> world(screen).getCamera().zoom), 0);
        // centred on the tapped tree (1088, 704), then moved in until the view fits the 1280x768 map
        assertEquals(960, call(() -> world(screen).getCamera().position.x), 0.5);
        // At zoom 0.5 the view is 360 high, so its centre is clamped to 768 - 180 = 588.
        assertEquals(768 - 180, call(() -> world(screen).getCamera().position.y), 0.5);
        sleep(500);
        // A second double tap restores zoom 1 and the centred view at (640, 408).
        tap((int) tree.x, (int) tree.y);
        tap((int) tree.x, (int) tree.y);
        assertEquals(1f, call(() -> world(screen).getCamera().zoom), 0);
        assertEquals(640, call(() -> world(screen).getCamera().position.x), 0.5);
        assertEquals(768 - 360, call(() -> world(screen).getCamera().position.y), 0.5);
    }
}
