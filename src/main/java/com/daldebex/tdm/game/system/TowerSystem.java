/*
 * Drives every tower entity each frame through a state machine kept in its TowerComponent: NONE,
 * then SEARCHING, then LOCKED. While searching, it takes the first enemy in the engine that lies
 * inside the tower's range circle and that the tower's ITower can hit, air or ground. While
 * locked, it keeps the barrel angle on that target and drops the target once it leaves range or
 * loses its position. A locked tower fires through World.createProjectile when its angle matches
 * and its cooldown has reached zero, then reloads from the tower's cooldown. World's pause and
 * mission flags stop all of this.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Circle;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.MetricHelpers;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.TowerComponent;

public class TowerSystem extends IteratingSystem {
	private boolean gercekciNamluCevir = false;
	private ComponentMapper<TowerComponent> towerMapper;
	private ComponentMapper<PositionComponent> positionMapper;
	private ComponentMapper<HealthComponent> healthMapper;
	private ComponentMapper<FlyingComponent> flyingMapper;
	/**
	 * Shared game state: read for the pause and mission flags and for gameSpeed, and used to spawn
	 * projectiles.
	 */
	private World world;

	public TowerSystem(World world) {

		// The family needs only TowerComponent, but processEntity also reads PositionComponent
		// from the same entity, so every tower entity must carry one.
		super(Family.all(TowerComponent.class).get());
		towerMapper = ComponentMapper.getFor(TowerComponent.class);
		positionMapper = ComponentMapper.getFor(PositionComponent.class);
		healthMapper = ComponentMapper.getFor(HealthComponent.class);
		flyingMapper = ComponentMapper.getFor(FlyingComponent.class);
		this.world = world;
	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {
		// Nothing happens while paused or after the mission ends, and that includes cooldown, so
		// reload time freezes too.
		if (world.pause || world.missionFailed || world.missionComplete) {
			return;
		}
		final TowerComponent towerComponent = towerMapper.get(entity);
		final PositionComponent positionComponent = positionMapper.get(entity);
		// Cooldown runs in game time: a cooldown of 10 at gameSpeed 2 drains in 5 real seconds, at
		// 0.5 per 0.25 s frame.
		towerComponent.coolDown -= world.gameSpeed * deltaTime;
		// The clamp puts it at exactly 0, which matters because firing below checks coolDown == 0.
		if (towerComponent.coolDown < 0) {
			towerComponent.coolDown = 0f;
		}

		// Menzili tanimliyoruz
		if (towerComponent.rangeCircle == null) {
			// Built only on the first processed frame; while rangeCircle stays non-null, later
			// changes to the position or radius do not reach it.
			towerComponent.rangeCircle = new Circle();
			towerComponent.rangeCircle.x = positionComponent.position.x;
			towerComponent.rangeCircle.y = positionComponent.position.y;
			towerComponent.rangeCircle.radius = towerComponent.radius	* MapRenderer.mapRatio;
		}

		// Kule aktif mi degil mi belirliyoruz
		if (towerComponent.state == TowerComponent.TowerState.NONE) {
			// These state checks are separate ifs, not else-ifs, so a fresh tower can go NONE,
			// SEARCHING, LOCKED and fire all within this one call.
			positionComponent.angle = 0;
			towerComponent.state = TowerComponent.TowerState.SEARCHING;
		}

		// Hedefleri tespit ediyoruz
		if (towerComponent.state == TowerComponent.TowerState.SEARCHING) {
			// Every enemy entity in the engine is scanned on each searching frame.
			Family familyAll = Family.all(EnemyComponent.class).get();
			for (Entity enemy : getEngine().getEntitiesFor(familyAll)) {
				PositionComponent enemyPosition = positionMapper.get(enemy);
				if (towerComponent.rangeCircle.contains(
						enemyPosition.position.x,
						enemyPosition.position.y)) {

					// An enemy without a FlyingComponent counts as ground. An enemy this tower
					// cannot hit is passed over and the scan moves on.
					if (flyingMapper.get(enemy) != null) {
						// Hedef ucaksa
						if (towerComponent.tower.getAirAttack()) {
							// The target is held by reference until the LOCKED checks below
							// release it.
							towerComponent.state = TowerComponent.TowerState.LOCKED;
							towerComponent.target = enemy;
							if (gercekciNamluCevir) {
								Integer targetAngle = MetricHelpers.findAngle(
										positionComponent.position,
										enemyPosition.position, 0);
								if (targetAngle > 360) {
									targetAngle = targetAngle - 360;
								}
								if (targetAngle > 180) {
									targetAngle = -(360 - targetAngle);
								}
								if (positionComponent.angle > targetAngle) {
									positionComponent.angle -= (int) Math
											.ceil((towerComponent.tower.rotationSpeed
													* world.gameSpeed * deltaTime));
									if (positionComponent.angle < targetAngle) {
										positionComponent.angle = targetAngle;
									}
								}
								if (positionComponent.angle < targetAngle) {
									positionComponent.angle += (int) Math
											.ceil((towerComponent.tower.rotationSpeed
													* world.gameSpeed * deltaTime));
									if (positionComponent.angle > targetAngle) {
										positionComponent.angle = targetAngle;
									}
								}
							} else {
								// Namluyu hedefe saniyede döndür

								positionComponent.angle = MetricHelpers
										.findAngle(positionComponent.position,
												enemyPosition.position, 0);
							}
							// The scan stops at the first enemy that matches, so the target
							// follows the engine's entity order, not distance.
							break;
						}

					} else {
						// Hedef Yerdeyse
						if (towerComponent.tower.getGroundAttack()) {
							// Namluyu hedefe saniyede döndür

							towerComponent.state = TowerComponent.TowerState.LOCKED;
							towerComponent.target = enemy;
							if (gercekciNamluCevir) {
								Integer targetAngle = MetricHelpers.findAngle(
										positionComponent.position,
										enemyPosition.position, 0);
								if (targetAngle > 360) {
									targetAngle = targetAngle - 360;
								}
								if (targetAngle > 180) {
									targetAngle = -(360 - targetAngle);
								}
								if (positionComponent.angle > targetAngle) {
									positionComponent.angle -= (int) Math
											.ceil((towerComponent.tower.rotationSpeed
													* world.gameSpeed * deltaTime));
									if (positionComponent.angle < targetAngle) {
										positionComponent.angle = targetAngle;
									}
								}
								if (positionComponent.angle < targetAngle) {
									positionComponent.angle += (int) Math
											.ceil((towerComponent.tower.rotationSpeed
													* world.gameSpeed * deltaTime));
									if (positionComponent.angle > targetAngle) {
										positionComponent.angle = targetAngle;
									}
								}
							} else {
								// The angle snaps straight to the target in one step, with no
								// turning rate.
								positionComponent.angle = MetricHelpers
										.findAngle(positionComponent.position,
												enemyPosition.position, 0);
							}
							// Same first-match stop as in the air case.
							break;
						}
					}
				}
			}
		}

		// Hedefi aliyoruz
		if (towerComponent.state == TowerComponent.TowerState.LOCKED) {
			if (towerComponent.target == null) {
				// If locked with no target, the tower falls back to searching; the search itself
				// runs on the next frame, since the search block has already run.
				towerComponent.state = TowerComponent.TowerState.SEARCHING;
			} else {
				// positionMapper.get gives null once the target has no position component, which is handled as
				// the target being gone.
				PositionComponent targetPoint = positionMapper.get(towerComponent.target);
				
				if(null != targetPoint ){
					// The angle is re-aimed every frame, so it tracks a moving target.
					positionComponent.angle = MetricHelpers.findAngle(positionComponent.position,
							targetPoint.position, 0);

					// Eger hedef menzil disina ciktiysa
					if (!towerComponent.rangeCircle.contains(targetPoint.position.x,
							targetPoint.position.y)) {
						// Once out of range, the target is released, and a new target is picked no
						// earlier than the next frame.
						towerComponent.state = TowerComponent.TowerState.SEARCHING;
						towerComponent.target = null;
					}
				} else {
					//Hedef ölmüş
					towerComponent.target = null;
					towerComponent.state = TowerComponent.TowerState.SEARCHING;
				}
				
			}
		}

		// Hedef aldiktan sonra atis yap
		if (towerComponent.state == TowerComponent.TowerState.LOCKED) {
			towerComponent.timeIdle =0f;
			// A tower still LOCKED here found a position for its target in the block above this
			// frame, so targetPoint is not null.
			PositionComponent targetPoint = positionMapper.get(towerComponent.target);
			Integer targetAngle = MetricHelpers.findAngle(
					positionComponent.position, targetPoint.position, 0);
			// The angle was just set from the same findAngle call on the same positions, so in
			// practice only the cooldown gates the shot.
			if (Math.abs(positionComponent.angle - targetAngle) < 2
					&& towerComponent.coolDown == 0) {
				world.createProjectile(positionComponent.position,
						targetPoint.position, entity, towerComponent.target,
						towerComponent.projectileType,
						towerComponent.power, null, true, false);
				// Reload length comes from the ITower, which setLevel shortens as the tower levels
				// up.
				towerComponent.coolDown = towerComponent.tower
						.getCoolDown();

			}
		}
	}

}
