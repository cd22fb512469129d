/*
 * Defines level two as a fixed script of 24 enemies on map lvl2.tmx, with SmallTurret as the only
 * tower. The script adds four ASKER_ACIKMAVI and three TANK_BEYAZ to the soldier mix.
 * getLevelObject reloads the script and then relies on the base class to turn it into a Level.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.game.tower.SmallTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level2 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        // Clearing first keeps repeated getLevelObject calls from appending a second copy of this
        // 24-entry script.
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

        // This block of four ASKER_ACIKMAVI comes before the first tanks.
        waveList.add(Enums.GameObjects.ASKER_ACIKMAVI);
        waveList.add(Enums.GameObjects.ASKER_ACIKMAVI);
        waveList.add(Enums.GameObjects.ASKER_ACIKMAVI);
        waveList.add(Enums.GameObjects.ASKER_ACIKMAVI);

        waveList.add(Enums.GameObjects.TANK_BEYAZ);
        waveList.add(Enums.GameObjects.TANK_BEYAZ);

        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);
        waveList.add(Enums.GameObjects.ASKER_KAHVERENGI);

        waveList.add(Enums.GameObjects.TANK_BEYAZ);

    }
    @Override
    public Level getLevelObject() {
        // The waves must be reloaded before getLevel runs, because getLevel builds spawn masters
        // from waveList.
        reloadWaves();

        // On the first call mapName and towers are unset, so getLevel returns null and this block
        // supplies them; afterwards they stay set and the block is skipped.
        if (getLevel() == null) {
            this.setMapName("lvl2.tmx");
            this.setTowers(new LinkedList<ITower>(
                    Arrays.asList(new SmallTurret())));
        }

        // With the map set, lvl2.tmx strips to 2, so these waves use minSkill ln 2 ≈ 0.69.
        return getLevel();
    }

}
