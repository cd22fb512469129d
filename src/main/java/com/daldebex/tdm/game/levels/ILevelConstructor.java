/*
 * Holds one level's setup and turns it into a Level: enemy order, towers, map name, star
 * thresholds, money and health. A subclass's reloadWaves fills waveList first. getLevel then maps
 * each enemy type to a SpawnMaster through the shared WaveFactory, using a skill derived from the
 * map's number, and wraps the result with the towers. getLevel yields null until both towers and
 * waves exist.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums;
import com.daldebex.tdm.game.SpawnMaster;
import com.daldebex.tdm.game.tower.ITower;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public abstract class ILevelConstructor {
    private Level level;

    /**
     * Star thresholds, starting money and health are copied into each Level that getLevel builds.
     */
    public Integer star_1_limit = 0;
    public Integer star_2_limit = 5000;
    public Integer star_3_limit = 10000;

    public Integer money = 400;

    public Integer health = 3;

    public List<Enums.GameObjects> waveList = new ArrayList<Enums.GameObjects>();

    public Double minSkill = 0.0;
    /**
     * When null, createRandomWaves draws the length of the second section at random; otherwise
     * this value fixes that length.
     */
    public  Integer waveCount = null;

    public String mapName;
    public LinkedList<SpawnMaster> waves;

    public LinkedList<ITower> towers;

    public LinkedList<Enums.GameObjects> basicEnemyArray = new LinkedList<Enums.GameObjects>(
            Arrays.asList( Enums.GameObjects.ASKER_YESIL,
                    Enums.GameObjects.ASKER_GRI,
                    Enums.GameObjects.ASKER_ACIKMAVI,
                    Enums.GameObjects.ASKER_KAHVERENGI)
    );

    public LinkedList<Enums.GameObjects> allEnemyArray = new LinkedList<Enums.GameObjects>(
            Arrays.asList( Enums.GameObjects.ASKER_YESIL,
                    Enums.GameObjects.ASKER_GRI,
                    Enums.GameObjects.ASKER_ACIKMAVI,
                    Enums.GameObjects.ASKER_KAHVERENGI,

                    Enums.GameObjects.TANK_BEYAZ,
                    Enums.GameObjects.TANK_YESIL,

                    Enums.GameObjects.UCAK_1,
                    Enums.GameObjects.UCAK_2)
    );

    /**
     * Both bounds are inclusive: getRandom(10, 30) calls nextInt(10, 31) and returns 10 through
     * 30.
     */
    public int getRandom(int lowerLimit, int upperLimit) {
        return ThreadLocalRandom.current().nextInt(lowerLimit, upperLimit + 1);
    }

    /**
     * Replaces waveList with basic soldiers followed by a mix drawn from all eight enemy types, so
     * with waveCount null the list holds 20 to 60 entries.
     */
    public void createRandomWaves() {
        waveList.clear();
        int waveCount1=  getRandom(10,30);
        int waveCount2 =  waveCount==null?getRandom(10,30):waveCount;
        for (Integer i = 0; i < waveCount1; i++) {
            waveList.add(basicEnemyArray.get(getRandom(0,basicEnemyArray.size()-1)));
        }
        for (Integer i = 0; i < waveCount2; i++) {
            waveList.add(allEnemyArray.get(getRandom(0,allEnemyArray.size()-1)));
        }
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public LinkedList<SpawnMaster> getWaves() {
        return waves;
    }

    public void setWaves(LinkedList<SpawnMaster> waves) {
        this.waves = waves;
    }

    public LinkedList<ITower> getTowers() {
        return towers;
    }

    public void setTowers(LinkedList<ITower> towers) {
        this.towers = towers;
    }

    public List<Enums.GameObjects> getWaveList() {
        return waveList;
    }

    public void setWaveList(List<Enums.GameObjects> waveList) {
        this.waveList = waveList;
    }

    public abstract void reloadWaves();

    public Level getLevel() {
        // A null waveList skips the rebuild and keeps whatever waves were set before.
        if (getWaveList() != null) {
            List<SpawnMaster> list = new ArrayList<SpawnMaster>();
            if (getMapName() != null) {
                // Expects names like lvl12.tmx, which strips to 12 and gives minSkill ln 12 ≈
                // 2.48; a name that does not reduce to an integer throws NumberFormatException.
                minSkill= Math.log(Integer.valueOf(getMapName().replace("lvl","").replace(".tmx","")));
            }
            // The skill is placed on the WaveFactory singleton only around this loop and reset to
            // 0 afterwards.
            WaveFactory.getInstance().lastSkill= minSkill;
            for (Enums.GameObjects enemyType : waveList) {
                list.add(WaveFactory.getInstance().getSpawnMaster(enemyType));
            }
            WaveFactory.getInstance().lastSkill= 0d;
            setWaves(new LinkedList<SpawnMaster>(list));
        }
        // Returns null rather than a partial level; the subclasses test for this to know that the
        // map and towers still need setting.
        if (getTowers() == null || getWaves() == null) return null;
        level = new Level(getWaves(),getTowers(),getMapName(),star_1_limit, star_2_limit,star_3_limit,money,health);
        return level;
    }
    /**
     * Builds spawn masters from waveList like getLevel, but leaves waves and minSkill unchanged
     * and does not set WaveFactory.lastSkill.
     */
    public LinkedList<SpawnMaster> getSpawnMasters() {
        List<SpawnMaster> list = new ArrayList<SpawnMaster>();
        for (Enums.GameObjects enemyType : getWaveList()) {
            list.add(WaveFactory.getInstance().getSpawnMaster(enemyType));
        }
        return new LinkedList<SpawnMaster>(list);
    }
    public abstract Level getLevelObject();
}
