/*
 * Sets up the level played on lvl36.tmx. Each getLevelObject call rebuilds the waves through
 * createRandomWaves, while the map and the towers are assigned only as long as getLevel() returns
 * null.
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

public class Level36 extends ILevelConstructor
{

    @Override
    public void reloadWaves()
    {
        createRandomWaves();
    }

    @Override
    public Level getLevelObject()
    {
        // Runs before the null check, so waves are rebuilt on every call, not only the first.
        reloadWaves();

        if (getLevel() == null)
        {
            setMapName("lvl36.tmx");
            // Six fresh tower instances; unlike the fixed-size Arrays.asList view, the LinkedList
            // copy can be resized.
            setTowers(new LinkedList<ITower>(Arrays.asList(new SmallTurret(), new GreenTurret(), new RedTurret(),
                    new SmallRocket(),  new MiddleRocket(), new BigRocket())));
        }

        return getLevel();
    }
}
