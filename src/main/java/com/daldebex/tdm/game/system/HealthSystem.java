/*
 * Removes entities whose health has dropped to zero or below, first paying out the enemy's coin
 * and a score scaled by game speed and playing the death sound; it does nothing while paused.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.SoundComponent;

public class HealthSystem extends IteratingSystem {

  private ComponentMapper<HealthComponent> healthMapper = ComponentMapper.getFor(HealthComponent.class);
  private ComponentMapper<EnemyComponent> enemyMapper = ComponentMapper.getFor(EnemyComponent.class);
  private ComponentMapper<SoundComponent> soundMapper = ComponentMapper.getFor(SoundComponent.class);  
  World world;

  public HealthSystem(World world) {
    super(Family.all(HealthComponent.class).get());
    this.world = world;
  }

  @Override
  protected void processEntity(Entity entity, float deltaTime) {
    // Unlike the other systems, mission completion or failure does not stop removals here.
    if (world.pause) {
      return;
    }
    HealthComponent healthComponent = healthMapper.get(entity); 
    EnemyComponent enemyComponent = enemyMapper.get(entity);
    
    SoundComponent soundComponent = soundMapper.get(entity);
    
    // Rewards apply only with an EnemyComponent, e.g. score 10 at gameSpeed 2 adds 20; an entity
    // without one is removed with no reward.
    if (healthComponent.health <= 0) {
      if (enemyComponent != null) {
        world.money += enemyComponent.coin;
        world.score += enemyComponent.score * world.gameSpeed;
      }
      if (soundComponent != null) {
    	  soundComponent.isDead = true;
    	  soundComponent.playDead();
      }
      getEngine().removeEntity(entity);
    }
  }
}
