/*
 * Pairs a wave's queue of Spawn entries with a delay value and a sending flag that starts false.
 */
package com.daldebex.tdm.game;

import java.util.LinkedList;

public class SpawnMaster {
    public LinkedList<Spawn> spawnList;
    public Integer delay;
    public boolean sending = false;

    public SpawnMaster(Integer delay, LinkedList<Spawn> spawnList) {
        this.delay = delay;
        this.spawnList = spawnList;
    }
}
