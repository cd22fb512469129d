/*
 * Builds a fixed 25-entry wave list for the level on map lvl5.tmx, which offers six tower types.
 * getLevelObject refreshes the waves on every call, while the map and tower set are assigned only
 * when getLevel() still returns null.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.tower.BigRocket;
import com.daldebex.tdm.game.tower.GreenTurret;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.game.tower.MiddleRocket;
import com.daldebex.tdm.game.tower.RedTurret;
import com.daldebex.tdm.game.tower.SmallRocket;
import com.daldebex.tdm.game.tower.SmallTurret;

import java.util.Arrays;
import java.util.LinkedList;

public class Level5 extends ILevelConstructor {
    @Override
    public void reloadWaves() {
        // Needed because getLevelObject calls this method every time; skipping the clear would
        // append another 25 entries on each call.
        waveList.clear();
        // Totals in insertion order come to nine ASKER_KAHVERENGI, five ASKER_ACIKMAVI, six
        // ASKER_GRI, three TANK_BEYAZ and two TANK_YESIL, giving 25.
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
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.ASKER_ACIKMAVI);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);
        waveList.add(GameObjects.TANK_BEYAZ);

        // The closing four entries end the list with the two TANK_YESIL, the only entries of that
        // type here.
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.ASKER_KAHVERENGI);
        waveList.add(GameObjects.TANK_YESIL);
        waveList.add(GameObjects.TANK_YESIL);
    }

    @Override
    public Level getLevelObject() {
        reloadWaves();
        if (getLevel() == null) {
            setMapName("lvl5.tmx");
            // The LinkedList copy of Arrays.asList gives a resizable list, with new tower objects
            // built each time this branch runs.
            setTowers(new LinkedList<>(Arrays.asList(new ITower[]{new SmallTurret(), new GreenTurret(), new RedTurret(),
                                                     new SmallRocket(), new MiddleRocket(), new BigRocket()})));
        }
        return getLevel();
    }
}
