/*
 * Defines a level with a fixed, hand-written wave and a single tower type. reloadWaves rebuilds
 * the same 24-entry waveList each time it runs, and getLevelObject calls it first, then assigns
 * map lvl3.tmx and a RedTurret only while getLevel() returns null.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.tower.RedTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level3 extends ILevelConstructor
{
    @Override
    public void reloadWaves()
    {
        // Clearing first keeps repeated calls from stacking up: without it, a second reload would
        // leave 48 entries instead of 24.
        waveList.clear();
        // The appends below total 24 entries: 7 ASKER_YESIL, 10 ASKER_KAHVERENGI, 4 ASKER_ACIKMAVI
        // and 3 TANK_BEYAZ, stored in waveList in exactly the order written.
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_YESIL);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.TANK_BEYAZ);
    }
    @Override
    public Level getLevelObject()
    {
        // Called on every request, so the wave list is reset to its 24 entries even when the level
        // already exists.
        reloadWaves();

        if (getLevel() == null)
        {
            setMapName("lvl3.tmx");
            // A single RedTurret is the only tower offered; the LinkedList copy of the fixed-size
            // Arrays.asList view can still be resized.
            setTowers(new LinkedList<>(Arrays.asList(new RedTurret())));
        }

        return getLevel();
    }
}
