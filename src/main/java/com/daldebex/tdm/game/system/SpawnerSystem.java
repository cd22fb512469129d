/*
 * Releases enemies from each spawner's list of groups, timed with wall-clock Date values scaled by
 * world.gameSpeed. A group that is not yet sending waits out its delay, then is flagged as sending
 * and releases its first enemy. After that, each further enemy waits its own wait time after the
 * previous send. sendEnemy pops one Spawn, drops the group when it is empty, and restamps
 * lastSendTime, which both phases share. The waiting phase also publishes static fields on
 * SpawnerComponent: the next spawn, its count, the seconds left and the groups left.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.SpawnerComponent;

import java.util.Date;

public class SpawnerSystem extends IteratingSystem {

	World world;

	public boolean isFinished = false;

	/**
	 * Wall-clock time of the last enemy sent. It is created on the first running frame and also
	 * copied onto the spawner component.
	 */
	Date lastSendTime;
	/**
	 * Paused time not yet added to lastSendTime; after each paused frame it holds less than one
	 * millisecond.
	 */
	float pausedMillis;

	ComponentMapper<SpawnerComponent> spawnerMapper = ComponentMapper
			.getFor(SpawnerComponent.class);

	public SpawnerSystem(World world) {
		super(Family.all(SpawnerComponent.class).get());
		this.world = world;

	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {
		if (world.missionFailed || world.missionComplete || world.pause) {
			// Shift the last send time by the real milliseconds passed while the game is not
			// running; deltaTime is the engine's fixed step, not the time passed. Fractions of a
			// millisecond are carried to the next frame.
			pausedMillis += Gdx.graphics.getDeltaTime() * 1000;
			long passed = (long) pausedMillis;
			lastSendTime.setTime(lastSendTime.getTime() + passed);
			pausedMillis -= passed;
			return;
		}
		SpawnerComponent spawner = spawnerMapper.get(entity);
		if (lastSendTime == null)
			lastSendTime = new Date();
		if (spawner.spawnList != null && !spawner.spawnList.isEmpty()) {

			// Waiting phase: the head group has not started sending yet.
			if (!spawner.spawnList.get(0).sending) {
				SpawnerComponent.nextSpawn = spawner.spawnList.get(0).spawnList
						.getFirst();
				SpawnerComponent.nextCount = spawner.spawnList.get(0).spawnList
						.size();
				// Seconds left until the next wave, taken before a send can drop this wave
				long barDelay = (spawner.spawnList.get(0).delay / world.gameSpeed
						+ lastSendTime.getTime() - new Date().getTime()) / 1000 + 1;
				// The delay is divided by gameSpeed. For example, 10000 ms at speed 2 becomes
				// 5000, and with 3000 ms gone barDelay was 2000 / 1000 + 1 = 3.
				if (new Date().getTime() - lastSendTime.getTime() >= spawner.spawnList
						.get(0).delay / world.gameSpeed
						|| SpawnerComponent.sendImmediately) {
					spawner.spawnList.get(0).sending = true;
					SoundManager.getInstance().play(SoundManager.Sounds.GO_GO_GO);
					if (spawner.spawnList.get(0).spawnList != null
							&& !spawner.spawnList.get(0).spawnList.isEmpty())
						sendEnemy(spawner);
				}
				// The early-send bonus is 15 points per second left, so 3 seconds gives 45.
				if (SpawnerComponent.sendImmediately) {
					SpawnerComponent.sendImmediately = false;
					world.score += (int) barDelay * 15;
				}
				SpawnerComponent.queue = String.valueOf(barDelay);
				SpawnerComponent.bigQueue = String.valueOf(spawner.spawnList
						.size());

			} else {
				// Sending phase: each enemy waits its own wait time after the previous send, and
				// the display fields are cleared.
				SpawnerComponent.nextSpawn = null;
				SpawnerComponent.nextCount = null;
				if (new Date().getTime() - lastSendTime.getTime() >= spawner.spawnList
						.get(0).spawnList.get(0).wait / world.gameSpeed) {
					if (spawner.spawnList.get(0).spawnList != null
							&& !spawner.spawnList.get(0).spawnList.isEmpty())
						sendEnemy(spawner);
					else
						SoundManager.getInstance().play(SoundManager.Sounds.ALL_TEAMS_READY);

				}
				SpawnerComponent.queue = "";
			}
		} else {
			// Flags the world once the spawner has no groups left.
			world.spawnerFinish = true;
		}

	}

	private void sendEnemy(SpawnerComponent spawner) {
		// Pops the head enemy of the head group and removes the group once it is empty, so the
		// next group starts in the waiting phase. It then restarts the timer.
		Spawn spawn = spawner.spawnList.get(0).spawnList.get(0);
		world.createEnemy(spawn.type, spawn.health, spawn.coin,
				spawn.speed);
		spawner.spawnList.get(0).spawnList.remove(0);
		if (spawner.spawnList.get(0).spawnList.isEmpty())
			spawner.spawnList.remove(0);
		lastSendTime = new Date();
		spawner.lastSendTime = lastSendTime;
	}

}
