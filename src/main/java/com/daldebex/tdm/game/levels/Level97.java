/*
 * Builds level 97 on demand: every request regenerates its waves, and while no level object exists
 * yet it records map lvl97.tmx and a buy list of six towers before returning the current level.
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

public class Level97 extends ILevelConstructor {
	
	@Override
	public void reloadWaves() {
		this.createRandomWaves();
	}

	@Override
	public Level getLevelObject() {
		// Runs ahead of the null check, so waves are recreated on every request, including later
		// ones.
		reloadWaves();
		if (getLevel() == null) {
			setMapName("lvl97.tmx");
			setTowers(new LinkedList<ITower>(Arrays.asList(
					new SmallTurret(),
					new GreenTurret(),
					new RedTurret(),
					new SmallRocket(),
					new MiddleRocket(),
					new BigRocket())));
		}
		return getLevel();
	}
	
}
