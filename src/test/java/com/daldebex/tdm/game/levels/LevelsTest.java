/*
 * Checks every level that LevelManager builds inside the running game, and the WaveFactory table
 * of waves that the levels draw from. The table maps a double key to a Wave, and the tests use the
 * key as a skill value. keyOf and rowOf find a wave's key and the row matching a spawn. getWave is
 * checked against a direct search of the table, and the last test checks how rows divide around
 * one fixed key.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.GameDriver;
import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.SpawnMaster;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every level, through LevelManager inside the running game, and the wave rules it rests on.
 */
public class LevelsTest {
    /**
     * Treated as the smallest key of the third list; rows at or above it are counted as that list.
     */
    static final double LIST3_FIRST_KEY = 15.385991205818925;
    /** The types that do not walk at 15. */
    static final Map<GameObjects, Integer> SPEEDS = new HashMap<GameObjects, Integer>();
    static {
        SPEEDS.put(GameObjects.ASKER_ACIKMAVI, 22);
        SPEEDS.put(GameObjects.UCAK_1, 20);
        SPEEDS.put(GameObjects.UCAK_2, 20);
    }

    @BeforeClass
    public static void startGame() {
        GameDriver.start();
    }

    @AfterClass
    public static void stopGame() throws InterruptedException {
        GameDriver.stop();
    }

    private static double keyOf(Wave wave) {
        // The search is linear and compares by identity, so it finds the key of the exact Wave
        // object held in the table.
        for (Map.Entry<Double, Wave> row : WaveFactory.getInstance().getWaveList().entrySet()) {
            if (row.getValue() == wave) return row.getKey();
        }
        throw new AssertionError("wave not in the table");
    }

    private static Wave rowOf(Spawn spawn, int count) {
        // A spawn is matched to a row by type, health, coin and wave size. If several rows match,
        // the first one the iteration reaches is returned.
        for (Wave wave : WaveFactory.getInstance().getWaveList().values()) {
            if (wave.getEnemyType() == spawn.type && wave.getHealth() == spawn.health && wave.getCount() == count
                    && wave.getCoin() == spawn.coin) return wave;
        }
        throw new AssertionError("no table row for " + spawn.type + " " + spawn.health + " x" + count);
    }

    @Test
    public void everyLevelGivesItsMapTowersAndSendableWavesOfRisingSkill() {
        GameDriver.run(() -> {
            Map<GameObjects, Double> lastFirstKey = new HashMap<GameObjects, Double>();
            for (int n = 1; n <= LevelManager.levelSize; n++) {
                // Each level is loaded three times, so repeated loads of the same level must pass
                // the same checks and cannot drop a type's starting key.
                for (int load = 0; load < 3; load++) {
                    Level level = LevelManager.getInstance().getLevel(n - 1);
                    assertEquals("lvl" + n + ".tmx", level.mapName);
                    assertTrue("level " + n + " towers", level.towers.size() >= 1 && level.towers.size() <= 6);
                    // Levels 1 to 4 may have between one and six towers; from level 5 on there
                    // must be exactly six.
                    if (n >= 5) assertEquals(6, level.towers.size());
                    assertTrue("level " + n + " waves", level.waves.size() >= 20);
                    for (SpawnMaster master : level.waves) {
                        assertFalse(master.spawnList.isEmpty());
                        Spawn first = master.spawnList.getFirst();
                        assertTrue(first.health > 0 && first.coin > 0);
                        // Within a wave every spawn shares the first spawn's type and health, and
                        // the speed depends only on the type.
                        assertEquals("speed of " + first.type, SPEEDS.getOrDefault(first.type, 15), first.speed);
                        for (Spawn spawn : master.spawnList) {
                            assertEquals(first.type, spawn.type);
                            assertEquals(first.health, spawn.health);
                        }
                    }
                    Spawn first = level.waves.getFirst().spawnList.getFirst();
                    double key = keyOf(rowOf(first, level.waves.getFirst().spawnList.size()));
                    // The first wave's key must exceed ln n. For level 10, ln 10 is about 2.303,
                    // so its first row's key must be above that.
                    assertTrue("level " + n + " starts above its skill", key > Math.log(n));
                    // The previous first key is stored per enemy type, so the "rising" check only
                    // compares levels that open with the same type.
                    Double before = lastFirstKey.put(first.type, key);
                    assertTrue("skill rises with the level", before == null || key >= before);
                }
            }
        });
    }

    @Test
    public void levelOneOpensWithTheLowestGreenSoldierRow() {
        SpawnMaster first = GameDriver.call(() -> LevelManager.getInstance().getLevel(0).waves.getFirst());
        Wave lowest = null;
        for (Map.Entry<Double, Wave> row : WaveFactory.getInstance().getWaveList().entrySet()) {
            // Tracks the ASKER_YESIL row with the smallest key; level 1's first wave must match
            // that row.
            if (row.getValue().getEnemyType() == GameObjects.ASKER_YESIL && (lowest == null || row.getKey() < keyOf(lowest)))
                lowest = row.getValue();
        }
        assertEquals(GameObjects.ASKER_YESIL, first.spawnList.getFirst().type);
        assertEquals(lowest, rowOf(first.spawnList.getFirst(), first.spawnList.size()));
    }

    @Test
    public void getWaveTakesTheNextKeyAboveLastSkillForThatType() {
        WaveFactory factory = WaveFactory.getInstance();
        for (GameObjects type : new GameObjects[]{GameObjects.ASKER_YESIL, GameObjects.TANK_BEYAZ, GameObjects.UCAK_2}) {
            for (double skill : new double[]{0, 3.3, 9.9, 15.2, 16.6}) {
                Double expected = null, highest = null;
                // Expected is the smallest key of this type strictly above the skill, and highest
                // is the type's largest key, both found by a direct scan of the table.
                for (Map.Entry<Double, Wave> row : factory.getWaveList().entrySet()) {
                    if (row.getValue().getEnemyType() == type && row.getKey() > skill && (expected == null || row.getKey() < expected))
                        expected = row.getKey();
                    if (row.getValue().getEnemyType() == type && (highest == null || row.getKey() > highest))
                        highest = row.getKey();
                }
                // Setting lastSkill directly puts the factory in the state getWave reads from.
                factory.lastSkill = skill;
                Wave wave = factory.getWave(type);
                if (expected == null) {
                    assertNotNull("past its last row a type repeats its hardest wave", wave);
                    assertEquals(highest, keyOf(wave), 0);
                    // Past the type's last row, getWave returns the hardest wave and leaves
                    // lastSkill at the given skill. Otherwise, as checked below, lastSkill moves
                    // up to the key it took.
                    assertEquals(skill, factory.lastSkill, 0);
                } else {
                    assertNotNull(type + " above " + skill, wave);
                    assertEquals(expected, keyOf(wave), 0);
                    assertEquals(expected, factory.lastSkill, 0);
                }
            }
        }
        // Resetting the factory clears the lastSkill values set above so they do not carry into
        // later tests that use the same instance.
        factory.resetFactory();
    }

    @Test
    public void listsOneAndTwoStayBelowListThreesFirstKey() {
        int listThree = 0;
        for (Map.Entry<Double, Wave> row : WaveFactory.getInstance().getWaveList().entrySet()) {
            if (row.getKey() >= LIST3_FIRST_KEY) {
                listThree++;
                assertFalse(row.getValue().getEnemyType() == GameObjects.ASKER_YESIL);
            }
        }
        // Exactly 487 rows lie at or above the threshold, none of them ASKER_YESIL; a larger table
        // size proves rows below it exist.
        assertEquals(487, listThree);
        assertTrue(WaveFactory.getInstance().getWaveList().size() > 487);
    }
}
