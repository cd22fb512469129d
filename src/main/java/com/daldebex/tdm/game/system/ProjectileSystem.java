/*
 * Moves projectiles and applies their hits. Each frame a projectile outside the map is removed;
 * otherwise it advances toward its target when guided and the target has a position, or in a
 * straight line along its stored angle. It then checks the sprite bounds of the opposing side,
 * enemies for friendly shots and towers otherwise. On the first overlap with an entity that has
 * health, it subtracts its power, plays the hit sound, queues a pooled particle effect for rocket
 * and fire types and removes itself; HealthSystem removes the damaged entity once its health
 * reaches zero.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SoundComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.TowerComponent;

import java.util.HashMap;

public class ProjectileSystem extends IteratingSystem {

  private ComponentMapper<ProjectileComponent> projectileMapper = ComponentMapper.getFor(ProjectileComponent.class);
  private ComponentMapper<PositionComponent> positionMapper = ComponentMapper.getFor(PositionComponent.class);
  private ComponentMapper<HealthComponent> healthMapper = ComponentMapper.getFor(HealthComponent.class);
  private ComponentMapper<TextureComponent> textureMapper = ComponentMapper.getFor(TextureComponent.class);
  private ComponentMapper<SoundComponent> soundMapper = ComponentMapper.getFor(SoundComponent.class);
  World world;
  /** Each effect file is loaded once; every hit takes a copy that shares its textures. */
  private static final HashMap<String, ParticleEffectPool> effectPools = new HashMap<String, ParticleEffectPool>();

  public ProjectileSystem(World world) {
    super(Family.all(ProjectileComponent.class).get());
    this.world = world;
  }

  @Override
  protected void processEntity(Entity entity, float deltaTime) {
    if (world.pause || world.missionComplete || world.missionFailed) {
      return;
    }

    ProjectileComponent projectileComponent = projectileMapper.get(entity);
    PositionComponent positionComponent = positionMapper.get(entity);
    // Null when the target has no PositionComponent, which sends the shot down the straight-line
    // branch.
    PositionComponent targetComponent = positionMapper.get(projectileComponent.target);
    SoundComponent soundComponent = soundMapper.get(entity);
    
    // Tested on the position from the previous frame, so a projectile takes one step past the edge
    // before it is removed.
    if (positionComponent.position.x < 0 || positionComponent.position.y < 0
        || positionComponent.position.x > MapRenderer.mapPixelWidth
        || positionComponent.position.y > MapRenderer.mapPixelHeight) {
      getEngine().removeEntity(entity);
      return;
    }
    // Distance moved this frame, e.g. 0.016 s at speed 300 and gameSpeed 2 gives 9.6.
    Float distance = deltaTime * projectileComponent.speed * world.gameSpeed;

    if (targetComponent != null && projectileComponent.guided) {
      // Angle kept in radians here; the integer field only gets the final degrees.
      Double angle = Math.atan2(targetComponent.position.y - positionComponent.position.y,
          targetComponent.position.x - positionComponent.position.x);
      Float dX = (float) Math.cos(angle) * distance;
      Float dY = (float) Math.sin(angle) * distance;

      positionComponent.position.x += dX;
      positionComponent.position.y += dY;
      // The sprite angle is the heading minus 90, and projectileComponent.angle gets the heading
      // back, e.g. a target straight above gives 90 degrees, sprite angle 0 and stored angle 90.
      positionComponent.angle = (int) ((angle * 180) / Math.PI) - 90;
      projectileComponent.angle = positionComponent.angle + 90;
    }
    else {
      // Unguided shots, and guided ones whose target lacks a position, keep moving along the last
      // heading in degrees.
      float dX = MathUtils.cosDeg(projectileComponent.getAngle()) * distance;
      float dY = MathUtils.sinDeg(projectileComponent.getAngle()) * distance;

      positionComponent.position.x += dX;
      positionComponent.position.y += dY;
    }

    // The hit area follows the projectile so the overlap test below uses this frame's position.
    projectileComponent.rangeCircle.x = positionComponent.position.x;
    projectileComponent.rangeCircle.y = positionComponent.position.y;

    // friend decides which side the shot can hit: enemies when true, towers when false.
    Family f = projectileComponent.friend ? Family.all(EnemyComponent.class).get()
        : Family.all(TowerComponent.class).get();

    ImmutableArray<Entity> hittableEntities = getEngine().getEntitiesFor(f);

    for (Entity hittableEntity : hittableEntities) {
      HealthComponent hittableHealthComponent = healthMapper.get(hittableEntity);

      TextureComponent hittableTextureComponent = textureMapper.get(hittableEntity);

      if (hittableTextureComponent != null && positionComponent != null
          && hittableTextureComponent.getSprite().getBoundingRectangle().overlaps(projectileComponent.rangeCircle)) {
        // An overlapped entity without health does not stop the projectile, which keeps checking
        // the rest.
        if (hittableHealthComponent != null) {
          hittableHealthComponent.health = hittableHealthComponent.health - projectileComponent.power;
          soundComponent.isHitTarget = true;
          soundComponent.playHitTarget();
          //patlama
          if (projectileComponent.type.equals(ProjectileComponent.Type.ROCKET_BIG)
              || projectileComponent.type.equals(ProjectileComponent.Type.ROCKET_SMALL)) {
        	  
            // Rocket hits get the blast effect and fire projectiles the ricochet effect, each
            // offset by half a tile scaled by mapRatio from the projectile's position; other types
            // hit with no effect.
            ParticleEffectPool.PooledEffect pooledEffect = obtainEffect("effect-blast");
            pooledEffect.setPosition(
                positionComponent.position.x + (MapRenderer.tilePixelWidth * MapRenderer.mapRatio / 2),
                positionComponent.position.y + (MapRenderer.tilePixelHeight * MapRenderer.mapRatio / 2));
            world.effectList.add(pooledEffect);
         
          }
          
          else if (projectileComponent.type.equals(ProjectileComponent.Type.PROJECTILE_1_FIRE)
        		  ||projectileComponent.type.equals(ProjectileComponent.Type.PROJECTILE_2_FIRE)
        		  ||projectileComponent.type.equals(ProjectileComponent.Type.PROJECTILE_3_FIRE)
        		  ||projectileComponent.type.equals(ProjectileComponent.Type.PROJECTILE_4_FIRE)) 
          {
            ParticleEffectPool.PooledEffect pooledEffect = obtainEffect("effect-ricochet");
            pooledEffect.setPosition(positionComponent.position.x + (MapRenderer.tilePixelWidth*MapRenderer.mapRatio/2),positionComponent.position.y + (MapRenderer.tilePixelHeight*MapRenderer.mapRatio/2));
            world.effectList.add(pooledEffect);
          }
          // Removal and return end the loop, so a projectile damages at most one entity.
          getEngine().removeEntity(entity);
          return;
        }
      }
    }
  }

  /**
   * The first hit with an effect loads its file and builds the pool. Every hit obtains a copy,
   * which goes back to the pool once it completes.
   */
  private static ParticleEffectPool.PooledEffect obtainEffect(String file) {
    // The pool map is static, so every ProjectileSystem shares one pool per effect file.
    ParticleEffectPool pool = effectPools.get(file);
    if (pool == null) {
      ParticleEffect effect = new ParticleEffect();
      effect.load(Gdx.files.internal("particles//duman//" + file), Gdx.files.internal("particles//duman"));
      // Starts with capacity 5 and keeps at most 15 freed effects; obtain makes a new copy when
      // none is free.
      pool = new ParticleEffectPool(effect, 5, 15);
      effectPools.put(file, pool);
    }
    return pool.obtain();
  }
}
