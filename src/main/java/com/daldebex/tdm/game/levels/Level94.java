/*
 * Provides one level's configuration. getLevelObject always calls createRandomWaves. It sets the
 * map file and six tower types only when getLevel() is null, returning getLevel() either way.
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

public class Level94 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        createRandomWaves();
    }

    @Override
    public Level getLevelObject() {
        // Sits ahead of the null check, so asking for the level again still rebuilds its waves.
        reloadWaves();
        if (getLevel() == null) {
            setMapName("lvl94.tmx");
            setTowers(new LinkedList<>(Arrays.asList(new ITower[]{new SmallTurret(), new GreenTurret(), new RedTurret(),
                                                     new SmallRocket(), new MiddleRocket(), new BigRocket()})));
        }
        return getLevel();
    }
}
