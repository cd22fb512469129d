/*
 * Builds level 13 on map lvl13.tmx with every rocket and turret type. Each getLevelObject call
 * first rerolls waveList through createRandomWaves, then getLevel turns it into spawn masters.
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

public class Level13 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        createRandomWaves();
    }
    @Override
    public Level getLevelObject() {
        reloadWaves();

        if (getLevel() == null) {
            // getLevel strips this name to 13, giving minSkill ln 13 ≈ 2.56.
            this.setMapName("lvl13.tmx");
            this.setTowers(new LinkedList<ITower>(
                    Arrays.asList(new SmallTurret(),new GreenTurret(),new RedTurret(),
                            new SmallRocket(),new MiddleRocket(),new BigRocket())));
        }

        return getLevel();
    }

}
