package com.daldebex.tdm;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.daldebex.tdm.GameScreen.ScreenModes;
import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SpawnerComponent;
import com.daldebex.tdm.game.component.TowerComponent;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.DataHelper;
import com.daldebex.tdm.ui.forms.TowerButton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.daldebex.tdm.GameDriver.*;
import static org.junit.Assert.*;

/**
 * Jobs 9-19: a level played as a player plays it, in the running game.
 */
public class GameTest {
    /** Sounds played, by name, once the game's own sounds are replaced by recorders. */
    static final List<String> played = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startGame() {
        start();
        run(() -> {
            for (String name : new String[]{"mission-fail", "mission-complete"}) {
                SoundManager.getInstance().fx.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                        new Class<?>[]{Sound.class}, (proxy, method, args) -> {
                            if (method.getName().equals("play")) played.add(name);
                            return method.getReturnType() == long.class ? 0L : null;
                        }));
            }
        });
    }

    @AfterClass
    public static void stopGame() throws InterruptedException {
        stop();
    }

    static GameScreen open(int level) {
        Object before = call(game::getScreen);
        run(() -> game.setScreen(new LoadingScreen(game, level, LoadingScreen.NextScreen.GAME)));
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != before, 10);
        frames(2);
        return (GameScreen) call(game::getScreen);
    }

    static World world(GameScreen screen) {
        return screen.gameStage.getWorld();
    }

    static <T> T inWorld(GameScreen screen, java.util.function.Function<World, T> read) {
        return call(() -> read.apply(world(screen)));
    }

    /** Window point (y down) of a map cell's centre. */
    static Vector2 cell(GameScreen screen, int x, int y) {
        return call(() -> {
            Vector3 p = world(screen).getCamera().project(new Vector3(x * 128 + 64, y * 128 + 64, 0));
            return new Vector2(p.x, Gdx.graphics.getHeight() - p.y);
        });
    }

    static void tapCell(GameScreen screen, int x, int y) {
        Vector2 p = cell(screen, x, y);
        tap((int) p.x, (int) p.y);
    }

    static int count(GameScreen screen, Family family) {
        return call(() -> world(screen).getEngine().getEntitiesFor(family).size());
    }

    static final Family ENEMIES = Family.all(EnemyComponent.class).get();
    static final Family TOWERS = Family.all(TowerComponent.class).get();

    static List<com.daldebex.tdm.game.SpawnMaster> waves(GameScreen screen) {
        return call(() -> world(screen).getEngine().getEntitiesFor(Family.all(SpawnerComponent.class).get()).first()
                .getComponent(SpawnerComponent.class).spawnList);
    }

    /** Holds the level's next wave back for an hour, so the test sends its own enemies. */
    static void holdWaves(GameScreen screen) {
        List<com.daldebex.tdm.game.SpawnMaster> waves = waves(screen);
        run(() -> waves.get(0).delay = 3600000);
    }

    static void enemy(GameScreen screen, GameObjects type, int health) {
        run(() -> world(screen).createEnemy(type, health, 8, 15));
    }

    /** Builds the level's tower at the cell through the tower menu. */
    static ITower build(GameScreen screen, int x, int y, int towerIndex) {
        tapCell(screen, x, y);
        assertTrue(call(() -> MapRenderer.openTowerMenu));
        frames(2);
        tap(call(() -> screen.towerButtons.get(towerIndex)));
        return call(() -> MapRenderer.towers[x][y]);
    }

    static boolean playing(String music) {
        return call(() -> SoundManager.getInstance().fxMusic.get(music).isPlaying());
    }

    @Test
    public void levelStartShowsTheMapHudAndBattleTheme() {
        long hidden = logged("hideBannerAd");
        GameScreen screen = open(1);
        assertEquals(hidden + 1, logged("hideBannerAd"));
        assertTrue(logged("sendScreen GameScreen-Level-1") >= 1);
        assertTrue(logged("sendActivity GamePlay: Level 1 started..") >= 1);
        assertEquals(new Vector2(0, 3), call(() -> MapRenderer.startNode));
        assertEquals(new Vector2(9, 2), call(() -> MapRenderer.finishNode));
        assertEquals("20", call(() -> SpawnerComponent.bigQueue));
        int countdown = Integer.parseInt(call(() -> SpawnerComponent.queue));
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
        assertEquals(315, (int) inWorld(screen, w -> w.money));
        assertEquals(85, (int) inWorld(screen, w -> w.score));
        assertFalse(call(() -> MapRenderer.openTowerMenu));

        tapCell(screen, 1, 1);
        assertFalse("occupied", call(() -> MapRenderer.openTowerMenu));
    }
}
