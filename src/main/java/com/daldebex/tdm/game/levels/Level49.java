/*
 * Supplies the level on map lvl49.tmx with six tower types, taking its waves from
 * createRandomWaves instead of a fixed list.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.tower.BigRocket;
import com.daldebex.tdm.game.tower.GreenTurret;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.game.tower.MiddleRocket;
import com.daldebex.tdm.game.tower.RedTurret;
import com.daldebex.tdm.game.tower.SmallRocket;
import com.daldebex.tdm.game.tower.SmallTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level49 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        // Wave contents come wholly from the inherited createRandomWaves.
        createRandomWaves();
    }

    @Override
    public Level getLevelObject() {
        reloadWaves();
        // Waves are regenerated on every call, but the map and towers are set only while
        // getLevel() returns null.
        if (getLevel() == null) {
            setMapName("lvl49.tmx");
            setTowers(new LinkedList<>(Arrays.asList(new ITower[]{new SmallTurret(), new GreenTurret(), new RedTurret(),
                                                     new SmallRocket(), new MiddleRocket(), new BigRocket()})));
        }
        return getLevel();
    }
}
