/*
 * Holds a fixed, hand-written wave sequence for the level on map lvl4.tmx, which offers only the
 * green and red turrets. getLevelObject refills the waves on every call, then sets the map and
 * towers only while getLevel() still returns null.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.tower.GreenTurret;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.game.tower.RedTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level4 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        // Clearing first matters because getLevelObject calls this method every time; without it
        // the 26 entries would pile up on repeat calls.
        waveList.clear();
        // Entries keep the order they are added in: 26 in all, made of nine ASKER_KAHVERENGI, five
        // ASKER_ACIKMAVI, seven ASKER_GRI and five TANK_BEYAZ.
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_GRI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);
    }

    @Override
    public Level getLevelObject() {
        reloadWaves();
        if (getLevel() == null) {
            setMapName("lvl4.tmx");
            // Wrapping Arrays.asList in a LinkedList gives a resizable list holding two freshly
            // built tower instances.
            setTowers(new LinkedList<>(Arrays.asList(new ITower[]{new GreenTurret(), new RedTurret()})));
        }
        return getLevel();
    }
}
