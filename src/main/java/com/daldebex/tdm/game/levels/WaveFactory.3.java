package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.SpawnMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class WaveFactory {
    public Double lastSkill = 0.0;
    public Integer lastHealth = 0;
    public Integer masterDelay = 7000;
    public Integer slaveDelay = 900;

    private static WaveFactory instance;

    private HashMap<Enums.GameObjects, Integer> waveCountIncrements = new HashMap<>();
    private HashMap<Enums.GameObjects, Integer> waveHealthIncrements = new HashMap<>();
    private HashMap<Enums.GameObjects, Integer> waveCoins = new HashMap<>();

    public Wave getWave(Enums.GameObjects enemyType) {
        Wave reWave = null;
        Object[] skills = getWaveList().keySet().toArray();
        // Keys sort ascending, so this picks the smallest skill above lastSkill for the given type
        // and returns null if there is none.
        Arrays.sort(skills);
        for (Object key : skills) {
            Double skill = (Double) key;
            if (skill > lastSkill && enemyType.equals(getWaveList().get(skill).getEnemyType())) {
                reWave = getWaveList().get(skill);
                lastSkill = skill;
                break;
            }
        }
        return reWave;
    }

    // Builds the first wave whose skill, log(count) * log(health), exceeds the last one.
    public Wave getWaveAuto(Enums.GameObjects enemyType) {
        Wave reWave = null;
        boolean deneme = false;
        // Starting from lastHealth keeps health from dropping between calls. While health is 0,
        // log(0) is negative infinity (NaN when count is 1), which never beats lastSkill. Unboxing
        // throws NullPointerException if enemyType has no increment.
        for (int health = lastHealth; health < waveHealthIncrements.get(enemyType) * 100; health += waveHealthIncrements.get(enemyType)) {
            for (int count = waveCountIncrements.get(enemyType); count < 30; count += waveCountIncrements.get(enemyType)) {
                // For example, count 5 and health 100 give 1.609 * 4.605 ≈ 7.41.
                Double skill = Math.log(count) * Math.log(health);
                if (skill > lastSkill) {
                    reWave = new Wave(enemyType, health, count, waveCoins.get(enemyType).intValue(), skill);
                    lastSkill = skill;
                    lastHealth = health;
                    deneme = true;
                }
                // Only the first pair above lastSkill is taken, so lastSkill rises as little as
                // the grid allows.
                if (deneme) break;
            }
            if (deneme) break;
        }
        return reWave;
    }

    public List<Spawn> getSpawnList(Wave wave) {
        List<Spawn> spawnList = new ArrayList<Spawn>();
        for (int i = 0; i < wave.getCount(); i++)
            spawnList.add(new Spawn(slaveDelay, Integer.valueOf(wave.getHealth()), Integer.valueOf(wave.getCoin()),
                    Integer.valueOf(15), wave.getEnemyType()));
        return spawnList;
    }

    public SpawnMaster getSpawnMaster(Wave wave) {
        return new SpawnMaster(masterDelay, new LinkedList<Spawn>(getSpawnList(wave)));
    }

    public SpawnMaster getSpawnMaster(Enums.GameObjects enemyType) {
        return getSpawnMaster(getWave(enemyType));
    }

    public SpawnMaster getSpawnMaster(List<Enums.GameObjects> enemyTypes) {
        // Picks a random index in [0, size); an empty list throws.
        return getSpawnMaster(getWaveAuto(enemyTypes.get((int) (Math.random() * enemyTypes.size()))));
    }

    public static WaveFactory getInstance() {
        if (instance == null) instance = new WaveFactory();
        return instance;
    }

    /**
     * The next wave starts again from the lowest skill.
     */
    public void resetFactory() {
        lastSkill = 0.0;
        lastHealth = 0;
    }
}
