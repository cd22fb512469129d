/*
 * Carries a finished level's spawn masters, available towers, map name, star score thresholds,
 * starting money and health as public fields, with no behavior of its own.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.SpawnMaster;
import com.daldebex.tdm.game.tower.ITower;

import java.util.LinkedList;

/**
 * Level object that contains all the information needed to render a game level on game.
 */
public class Level {
    /**
     * These defaults (3100/3300/3400, 400 money, 3 health) survive only through the two shorter
     * constructors; the full constructor overwrites every one of them.
     */
    public Integer star_1_limit = 3100;
    public Integer star_2_limit = 3300;
    public Integer star_3_limit = 3400;

    public Integer money = 400;

    public Integer health = 3;

    /**
     * Leaves mapName null and every score and resource field at its default.
     */
    public Level(LinkedList<SpawnMaster> waves, LinkedList<ITower> towers) {
        this.waves = waves;
        this.towers = towers;
    }

    public Level(LinkedList<SpawnMaster> waves, LinkedList<ITower> towers, String mapName) {
        this.mapName = mapName ;
        this.towers = towers;
        this.waves = waves;
    }

    public Level(LinkedList<SpawnMaster> waves, LinkedList<ITower> towers,String mapName,Integer star1,Integer star2,Integer star3,Integer money,Integer health) {
        this.waves = waves;
        this.towers = towers;
        this.mapName = mapName;
        star_1_limit=star1;
        star_2_limit=star2;
        star_3_limit=star3;
        this.money = money;
        this.health = health;
    }

    public String mapName;
    public LinkedList<SpawnMaster> waves;

    public LinkedList<ITower> towers;
}
