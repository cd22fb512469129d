/*
 * Defines level one as a fixed script of 20 enemies on map lvl1.tmx with three tower types. The
 * script is mostly ASKER_YESIL and ASKER_KAHVERENGI, with two TANK_BEYAZ. getLevelObject reloads
 * this script and then relies on the base class to turn it into a Level.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums;
import com.daldebex.tdm.game.tower.GreenTurret;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.game.tower.SmallRocket;
import com.daldebex.tdm.game.tower.SmallTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level1 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        // Clearing first keeps repeated getLevelObject calls from appending a second copy of the
        // script.
        waveList.clear();
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);

        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_YESIL);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);

        waveList.add(Enums.GameObjects.TANK_BEYAZ);

        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);

        waveList.add(Enums.GameObjects.TANK_BEYAZ);
    }

    @Override
    public Level getLevelObject() {
        // The waves must be reloaded before getLevel runs, because getLevel reads waveList.
        reloadWaves();
        // On the first call mapName and towers are unset, so getLevel returns null and this block
        // fills them in; later calls find them set and skip it.
        if (getLevel() == null) {
            this.setMapName("lvl1.tmx");
            this.setTowers(new LinkedList<ITower>(
                    Arrays.asList(new GreenTurret(),new SmallTurret(),new SmallRocket())));
        }

        // This call rebuilds the spawn masters with the map set: lvl1.tmx strips to 1, so minSkill
        // is ln 1 = 0.
        return getLevel();
    }
}
