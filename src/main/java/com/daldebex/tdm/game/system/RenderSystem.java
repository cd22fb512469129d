/*
 * Draws every entity that has a TextureComponent through the map's shared batch, and turns screen
 * taps into tower and tank selections. processEntity only collects entities into renderQueue.
 * update lets the base class fill the queue, sorts it, and then draws everything in one batch
 * pass: health bar, tower base and range, shadow, rocket trail, main sprite, tank barrel and
 * range, and tower rank badge. Each clickable sprite is tested against the tap while it is drawn,
 * and a tapped tower opens a menu whose listeners later sell or upgrade it. Pooled particle
 * effects in world.effectList are drawn afterwards and freed once complete.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.daldebex.tdm.GameScreen;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SpawnerComponent;
import com.daldebex.tdm.game.component.TankComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.TowerComponent;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.FontHelper;

import java.util.Comparator;
import java.util.Iterator;

public class RenderSystem extends IteratingSystem {

	/**
	 * Shared spin angle, in degrees, for range circles. It drops by one for each tower circle
	 * drawn and rises by one for each tank circle, so a shown circle turns a degree per frame.
	 */
	private int rangeCircleRotation = 0;
	World world;

	private ComponentMapper<TextureComponent> textureMapper;
	private ComponentMapper<PositionComponent> positionMapper;
	private ComponentMapper<TankComponent> tankMapper;
	private ComponentMapper<FlyingComponent> flyingMapper;
	private ComponentMapper<TowerComponent> towerMapper;
	private ComponentMapper<HealthComponent> healthMapper;
	private ComponentMapper<SpawnerComponent> spawnerMapper;
	private ComponentMapper<ProjectileComponent> projectileMapper;

	/**
	 * Filled by processEntity during super.update and emptied at the end of each update, so no
	 * entity is drawn twice from stale entries.
	 */
	private Array<Entity> renderQueue = new Array<Entity>();
	private Comparator<Entity> comparator;

	Batch batch;

	public RenderSystem(World world) {
		super(Family.all(TextureComponent.class).get());
		this.world = world;

		textureMapper = ComponentMapper.getFor(TextureComponent.class);
		positionMapper = ComponentMapper.getFor(PositionComponent.class);
		tankMapper = ComponentMapper.getFor(TankComponent.class);
		flyingMapper = ComponentMapper.getFor(FlyingComponent.class);
		towerMapper = ComponentMapper.getFor(TowerComponent.class);
		healthMapper = ComponentMapper.getFor(HealthComponent.class);
		spawnerMapper = ComponentMapper.getFor(SpawnerComponent.class);
		projectileMapper = ComponentMapper.getFor(ProjectileComponent.class);
		// Entities further right are drawn first
		comparator = new Comparator<Entity>() {
			@Override
			public int compare(Entity entityA, Entity entityB) {
				// Math.signum before the int cast keeps small gaps. A difference of 0.4 would cast
				// straight to 0 and tie, while signum gives 1.
				return (int) Math.signum(positionMapper.get(entityB).position.x
						- positionMapper.get(entityA).position.x);
			}
		};
		batch = MapRenderer.getBatch();

	}

	@Override
	public void update(float delta) {
		// Runs processEntity for every matching entity, which fills renderQueue before it is
		// sorted below.
		super.update(delta);
		// Clamps the score so it never goes below zero.
		if (world.score <= 0)
			world.score = 0;
		renderQueue.sort(comparator);
		// Cleared every frame and set true again only when a tower with a shown range circle is
		// drawn below, so the flag follows the current selection.
		if (world.getGameStage() != null)
			world.getGameStage().getScreen().openTowerButtons = false;
		batch.setProjectionMatrix(MapRenderer.camera.combined);
		batch.begin();

		Iterator<Entity> renderIterator = renderQueue.iterator();
		while (renderIterator.hasNext()) {
			Entity entity = renderIterator.next();

			TextureComponent texture = textureMapper.get(entity);
			PositionComponent position = positionMapper.get(entity);

			TankComponent tank = tankMapper.get(entity);
			TowerComponent tower = towerMapper.get(entity);
			FlyingComponent flying = flyingMapper.get(entity);
			HealthComponent health = healthMapper.get(entity);
			SpawnerComponent spawner = spawnerMapper.get(entity);
			ProjectileComponent projectile = projectileMapper.get(entity);

			if (texture.getSprite() == null)
				continue;

			float spriteWidth = texture.getSprite().getRegionWidth()
					* MapRenderer.mapRatio;
			float spriteHeight = texture.getSprite().getRegionHeight()
					* MapRenderer.mapRatio;

			if (health != null && health.maxHealth != health.health) {

				batch.draw(HealthComponent.healthBarBackground,
						position.position.x,
						position.position.y
								+ texture.getSprite().getHeight(), 38, 5);
				// The fill width is the health fraction of 38 pixels: 25 of 100 health gives 25 /
				// 100 * 100 * 38 / 100 = 9.5. It is drawn after the background so it lies over it,
				// and both sit at the sprite's top edge.
				batch.draw(HealthComponent.healthBar,
						position.position.x,
						position.position.y
								+ texture.getSprite().getHeight(),
						health.health.floatValue()
								/ health.maxHealth.floatValue() * 100
								* 38 / 100, 5);
			}
			if (tower != null) {
				// Drawn at the entity position before the other layers, so everything drawn later
				// appears over it.
				tower.zemin.setPosition(position.position.x,
						position.position.y);
				tower.zemin.draw(batch);
				if (tower.showRange && tower.rangeCircle != null) {
					world.getGameStage().getScreen().openTowerButtons = true;
					// A new Sprite is made each frame. Its size is the circle's diameter and its
					// origin is centred, so the rotation spins the circle in place.
					Sprite rangeSprite = new Sprite(
							MapRenderer.getRangeTexture());
					rangeSprite.setSize(tower.rangeCircle.radius * 2,
							tower.rangeCircle.radius * 2);
					rangeSprite.setOriginCenter();
					// Places the lower-left corner so the circle's centre sits half a scaled tile
					// right of and above the rangeCircle point. With x 200, radius 100, tile 64
					// and ratio 1, x is 200 - 100 + 32 = 132.
					rangeSprite
							.setPosition(
									tower.rangeCircle.x
											- tower.rangeCircle.radius
											+ (MapRenderer.tilePixelWidth / 2)
											* MapRenderer.mapRatio,
									tower.rangeCircle.y
											- tower.rangeCircle.radius
											+ (MapRenderer.tilePixelWidth / 2)
											* MapRenderer.mapRatio);
					rangeSprite.setRotation(rangeCircleRotation--);
					rangeSprite.draw(batch);
				}
			}
			// Drawn before the main sprite so it lies beneath it. It is shifted left by half of
			// golgeDistance and down by all of it, and rotated with the entity about the sprite's
			// centre.
			if (flying != null)
				batch.draw(
						flying.golgeRegion,
						position.position.x - (flying.golgeDistance.intValue() / 2),
						position.position.y - flying.golgeDistance.intValue(),
						texture.getSprite().getWidth() / 2.0f,
						texture.getSprite().getHeight() / 2.0f,
						texture.getSprite().getWidth(),
						texture.getSprite().getHeight(), 1, 1,
						position.angle.intValue());

			if (projectile != null) {
				if (projectile.type == ProjectileComponent.Type.ROCKET_BIG
						|| projectile.type == ProjectileComponent.Type.ROCKET_SMALL) {

					// Turns the heading back a quarter turn for rocket sprites and wraps it below
					// 360: a projectile angle of 90 gives 0.
					position.angle = (projectile.angle.intValue() + 270) % 360;
					// Trail starts behind the rocket, along its heading
					Double x = position.position.x
							+ (64 * MapRenderer.mapRatio)
							* (Math.cos(Math.toRadians(position.angle - 90)));
					Double y = position.position.y
							+ (64 * MapRenderer.mapRatio)
							* (Math.sin(Math.toRadians(position.angle - 90)));

					// With a heading of 0 the offset angle is -90, so cos is 0 and sin is -1. The
					// trail point then sits 64 * mapRatio straight below the rocket's position.
					projectile.pathParticleEffect.setPosition(x.floatValue(),
							y.floatValue());

					ParticleEmitter emitter = projectile.pathParticleEffect
							.getEmitters().first();

					// Fixes the particle size at 60 * mapRatio so the trail scales with the map.
					emitter.getScale().setHigh(
							60 * MapRenderer.mapRatio);
					emitter.getScale().setLow(
							60 * MapRenderer.mapRatio);

					// The emitter itself is placed half a scaled tile further right and up from
					// the trail point.
					emitter.setPosition(x.floatValue()
							+ (MapRenderer.tilePixelWidth / 2)
							* MapRenderer.mapRatio, y.floatValue()
							+ (MapRenderer.tilePixelHeight / 2)
							* MapRenderer.mapRatio);
					// Emits at 180 degrees from the projectile's angle, that is, behind it.
					emitter.getAngle().setHigh(projectile.angle.intValue() - 180);
					emitter.getAngle().setLow(projectile.angle.intValue() - 180);

					projectile.pathParticleEffect.draw(batch, delta);

					// Restarting a finished effect keeps the trail going for the rocket's whole
					// flight.
					if (projectile.pathParticleEffect.isComplete())
						projectile.pathParticleEffect.reset();

				} else {
					// Other projectile sprites turn forward a quarter turn, with no wrap.
					position.angle = (projectile.angle.intValue() + 90);
				}

			}

			if (texture.getSprite() != null) {
				texture.getSprite().setPosition(position.position.x,
						position.position.y);
				texture.getSprite().setRotation(position.angle.intValue());
				texture.getSprite().draw(batch);

				// Every clickable sprite handles the same tap. Selections are cleared first and
				// only the sprite under the touch toggles, so tapping one unit deselects the
				// others drawn this frame.
				if (texture.isClickable() && Gdx.input.justTouched()) {

					if (tower != null)
						tower.showRange = false;

					if (tank != null)
						tank.showRange = false;

					Vector3 touchPos = new Vector3();
					// Gdx.input gives screen pixels with y pointing down, and unproject maps them
					// into the camera's world coordinates used by the sprites.
					touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
					MapRenderer.camera.unproject(touchPos);

					// The bounds are strict, so a touch exactly on an edge counts as outside.
					if (touchPos.x > texture.getSprite().getX()
							&& touchPos.x < texture.getSprite().getX()
									+ texture.getSprite().getWidth()
							&& touchPos.y > texture.getSprite().getY()
							&& touchPos.y < texture.getSprite().getY()
									+ texture.getSprite().getHeight()) {
						if (tower != null) {
							// These finals are captured by the listeners, which run later when the
							// menu buttons are clicked.
							final ITower selectedTower = tower.tower;
							// showRange was cleared just above, so this toggle leaves the touched
							// tower showing its range.
							tower.showRange = !tower.showRange;
							final Entity selectedEntity = entity;
							world.getGameStage()
									.getScreen()
									.openTowerMenu(tower, new ClickListener() {
										@Override
										public void clicked(InputEvent event,
												float x, float y) {
											// The sell button removes the entity and refunds the
											// tower's sell cost.
											world.getEngine().removeEntity(
													selectedEntity);
											world.money += selectedTower
													.getSellCost().intValue();
										}
									}, new ClickListener() {
										@Override
										public void clicked(InputEvent event,
												float x, float y) {
											TowerComponent upgradingTower = selectedEntity
													.getComponent(TowerComponent.class);
											// Upgrades only when money is strictly above the cost
											// and the level is below the maximum. Money of 100
											// against a cost of 100 does nothing.
											if (world.money.intValue() > upgradingTower.tower
													.getUpgradeCost().intValue()
													& upgradingTower.tower.getLevel()
															.intValue() < upgradingTower.tower
															.getMaxUpgradeLevel().intValue()) {
												// Pays, upgrades, keeps the range shown, refreshes
												// the screen's costs, and then adds the score the
												// tower reports after upgrading.
												world.money -= upgradingTower.tower
														.getUpgradeCost().intValue();
												upgradingTower.upgrade();
												upgradingTower.showRange = true;
												((GameScreen) world.getGame()
														.getScreen())
														.refreshCosts(upgradingTower);
												world.score += upgradingTower.tower
														.getScore().intValue();
											}
										}
									});
						}

						// The same toggle for tanks; as with towers, showRange was cleared above.
						if (tank != null)
							tank.showRange = !tank.showRange;
					}
				}

			}

			if (tank != null) {
				// Drawn after the main sprite so it sits on top of it.
				tank.getSprite().setPosition(position.position.x,
						position.position.y);

				// 999 means the barrel has no target and follows the hull
				tank.getSprite()
						.setRotation(
								(tank.namluAngle.intValue() == 999 ? position.angle
										: tank.namluAngle).intValue());
				tank.getSprite().draw(batch);
				if (tank.showRange) {
					Sprite rangeSprite = new Sprite(
							MapRenderer.getRangeTexture());
					rangeSprite.setSize(tank.rangeCircle.radius * 2,
							tank.rangeCircle.radius * 2);
					rangeSprite.setOriginCenter();
					rangeSprite
							.setPosition(
									tank.rangeCircle.x
											- tank.rangeCircle.radius
											+ (MapRenderer.tilePixelWidth / 2)
											* MapRenderer.mapRatio,
									tank.rangeCircle.y
											- tank.rangeCircle.radius
											+ (MapRenderer.tilePixelWidth / 2)
											* MapRenderer.mapRatio);
					// Tank circles spin the opposite way from tower circles.
					rangeSprite.setRotation(rangeCircleRotation++);
					rangeSprite.draw(batch);
					// The label sits one scaled tile plus 15 pixels right of the tank and shows
					// the unscaled tank.radius.
					FontHelper
							.getFont(FontHelper.FontTypes.SCORE).draw(batch,
									"Range: " + tank.radius,
									position.position.x
											+ MapRenderer.tilePixelWidth
											* MapRenderer.mapRatio + 15,
									position.position.y);
				}
			}

			if (tower != null) {
				Sprite sprite = tower.tower.getRankSprite();
				// The badge is 70 * mapRatio square, offset toward the tile's upper right. With
				// tile width 64 and ratio 1 it sits at x + 19 and y + tileHeight - 35.
				sprite.setSize(70 * MapRenderer.mapRatio,
						70 * MapRenderer.mapRatio);
				sprite.setPosition(
						position.position.x
								+ (MapRenderer.tilePixelWidth * MapRenderer.mapRatio)
								- 45 * MapRenderer.mapRatio,
						position.position.y
								+ (MapRenderer.tilePixelHeight * MapRenderer.mapRatio)
								- 35 * MapRenderer.mapRatio);
				sprite.draw(batch);
			}

		}

		Iterator<? extends ParticleEffect> iter = world.effectList.iterator();
		while (iter.hasNext()) {
			ParticleEffect pooledEffect = iter.next();
			// Uses the real frame time, not the update delta, to advance each effect.
			pooledEffect.draw(batch, Gdx.graphics.getDeltaTime());
		}

		// This walks backwards so removeIndex does not shift entries still to be visited. A freed
		// effect goes back to its pool and is removed from the list in the same step. The loop
		// above has already drawn and advanced each effect once this frame.
		for (int i = world.effectList.size - 1; i >= 0; i--) {
			ParticleEffectPool.PooledEffect effect = world.effectList
					.get(i);
			if (effect.isComplete()) {
				effect.free();
				world.effectList.removeIndex(i);
			}

		}

		batch.end();
		// Emptied so the next super.update refills the queue from scratch.
		renderQueue.clear();
	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {
		// Only queues the entity; drawing waits until the whole queue has been sorted in update.
		renderQueue.add(entity);
	}

}
