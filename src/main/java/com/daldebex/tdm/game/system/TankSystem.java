/*
 * Gives each tank entity a turret loop that runs every frame unless the game is paused or the
 * mission has ended. The loop cools the weapon, keeps a range circle centred on the tank, and
 * steps a state machine from NONE to SEARCHING to LOCKED. Searching takes the first tower entity
 * inside the circle and turns the hull toward it. Locked aims namluAngle at the target and falls
 * back to searching when the target leaves range or has no position. While locked with a cooldown
 * of zero, the tank fires a projectile.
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
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.TankComponent;
import com.daldebex.tdm.game.component.TowerComponent;

import java.util.Iterator;

public class TankSystem extends IteratingSystem {

	private ComponentMapper<TankComponent> tankMapper = ComponentMapper
			.getFor(TankComponent.class);
	private ComponentMapper<TowerComponent> towerMapper = ComponentMapper
			.getFor(TowerComponent.class);
	private ComponentMapper<PositionComponent> positionMapper = ComponentMapper
			.getFor(PositionComponent.class);
	private ComponentMapper<HealthComponent> healthMapper = ComponentMapper
			.getFor(HealthComponent.class);

	private World world;

	public TankSystem(World world) {
		super(Family.all(TankComponent.class).get());
		this.world = world;
	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {

		if (world.pause || world.missionFailed || world.missionComplete)
			return;

		TankComponent tank = tankMapper.get(entity);
		PositionComponent position = positionMapper.get(entity);

		// The cooldown drains by game time and is clamped so the == 0f test below can match. For
		// example, 0.02 minus 0.016 * 2 gives -0.012, which becomes 0.
		tank.coolDown -= deltaTime * world.gameSpeed;
		if (tank.coolDown < 0)
			tank.coolDown = 0;

		if (tank.rangeCircle == null) {
			tank.rangeCircle = new Circle();
			// The radius is scaled once, when the circle is first made; later changes to
			// tank.radius do not resize it.
			tank.rangeCircle.radius = (tank.radius * MapRenderer.mapRatio);
		}

		tank.rangeCircle.x = position.position.x;
		tank.rangeCircle.y = position.position.y;

		if (tank.state == TankComponent.State.NONE)
			tank.state = TankComponent.State.SEARCHING;

		if (tank.state == TankComponent.State.SEARCHING) {
			// Takes the first tower in engine order whose position lies in range, not the nearest
			// one.
			Family family = Family.all(TowerComponent.class).get();
			Iterator<Entity> iterator = getEngine().getEntitiesFor(family)
					.iterator();
			while (iterator.hasNext()) {
				Entity targetEntity = iterator.next();
				PositionComponent positionComponent = positionMapper
						.get(targetEntity);

				// libGDX Circle.contains includes points exactly on the edge.
				if (tank.rangeCircle.contains(positionComponent.position.x,
						positionComponent.position.y)) {
					tank.state = TankComponent.State.LOCKED;
					tank.target = targetEntity;
					position.angle = MetricHelpers.findAngle(position.position,
							positionComponent.position, 90);
					break;
				}
			}
		}

		if (tank.state == TankComponent.State.LOCKED) {
			if (tank.target == null) {
				tank.state = TankComponent.State.SEARCHING;
			} else {
				PositionComponent targetPosition = positionMapper
						.get(tank.target);
				// A target that no longer has a PositionComponent is dropped and the search starts
				// again.
				if (targetPosition != null) {
					tank.namluAngle = MetricHelpers.findAngle(position.position,
							targetPosition.position, 90);
					if (!tank.rangeCircle.contains(targetPosition.position.x,
							targetPosition.position.y)) {
						tank.state = TankComponent.State.SEARCHING;
						tank.target = null;
					}
				} else {
					tank.target = null;
					tank.state = TankComponent.State.SEARCHING;
				}
			}
		}

		if (tank.state == TankComponent.State.LOCKED) {
			tank.timeIdle = 0;
			// Reaching LOCKED here means the block above kept a target that has a position, so
			// targetPosition is not null.
			PositionComponent targetPosition = positionMapper.get(tank.target);
			if (tank.coolDown == 0f) {
				world.createProjectile(position.position,
						targetPosition.position, entity, tank.target,
						ProjectileComponent.Type.PROJECTILE_3_FIRE, 1, null, false, false);

				// At gameSpeed 2 this cooldown drains twice as fast.
				tank.coolDown = 5;
			}
		}

		// 999 marks the barrel as having no target
		if (tank.target == null)
			tank.namluAngle = 999;

	}
}
