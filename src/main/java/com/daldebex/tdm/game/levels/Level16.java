/*
 * Builds level 16 on map lvl16.tmx with six tower types. The enemy list is rerolled by
 * createRandomWaves at the start of every getLevelObject call, and getLevel then converts it into
 * spawn masters.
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

public class Level16 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        createRandomWaves();
    }
    @Override
    public Level getLevelObject() {
        reloadWaves();

        if (getLevel() == null) {
            // getLevel reduces this name to 16, making minSkill ln 16 ≈ 2.77.
            this.setMapName("lvl16.tmx");
            this.setTowers(new LinkedList<ITower>(
                    Arrays.asList(new SmallTurret(),new GreenTurret(),new RedTurret(),
                            new SmallRocket(),new MiddleRocket(),new BigRocket())));
        }

        return getLevel();
    }

}
