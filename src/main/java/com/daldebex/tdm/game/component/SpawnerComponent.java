/*
 * Holds a spawner's list of spawn masters and its own chrono timer and last send time, plus static
 * queue and next-spawn state.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.SpawnMaster;

import java.util.Date;
import java.util.List;

public class SpawnerComponent implements Component {

    public List<SpawnMaster> spawnList;
    public Float chrono = 0f;
    public Date lastSendTime = null;
    /**
     * These fields are static, so one copy is shared by every instance, and values left by one
     * spawner are still seen by the next one created.
     */
    public static String queue = "";
    public static String bigQueue = "";
    public static Spawn nextSpawn = null;
    public static Boolean sendImmediately = false;
    public static Integer nextCount;

    public SpawnerComponent(List<SpawnMaster> spawnMasterList) {
        this.spawnList = spawnMasterList;
    }

}
