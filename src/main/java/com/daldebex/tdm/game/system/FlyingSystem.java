/*
 * Moves each entity that has a FlyingComponent along a grid path toward the map's finish node and
 * turns arrivals into lost health. Each frame processEntity records the entity, finds the grid
 * cell under its sprite centre, builds its path once, picks the node after the current cell and
 * steps toward it. Reaching the end of the path, or having no path, costs one health and 100 score
 * and removes the entity. update then reports through world.flyingFinish whether any flying entity
 * was processed.
 */
package com.daldebex.tdm.game.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.World;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.TextureComponent;

import java.util.ArrayList;
import java.util.List;

public class FlyingSystem extends IteratingSystem {

  private ComponentMapper<FlyingComponent> flyingMapper = ComponentMapper.getFor(FlyingComponent.class);
  private ComponentMapper<PositionComponent> positionMapper = ComponentMapper.getFor(PositionComponent.class);
  private ComponentMapper<TextureComponent> textureMapper = ComponentMapper.getFor(TextureComponent.class);
  private List<Entity> flyingList = new ArrayList<Entity>();
  private World world;
  public boolean isFinished = false;

  public FlyingSystem(World world) {
    super(Family.all(FlyingComponent.class).get());
    this.world = world;
    flyingMapper = ComponentMapper.getFor(FlyingComponent.class);
    positionMapper = ComponentMapper.getFor(PositionComponent.class);
    textureMapper = ComponentMapper.getFor(TextureComponent.class);
  }

  @Override
  public void update(float deltaTime) {
    super.update(deltaTime);
    // True only when no flying entity was seen this frame; an entity removed during the frame was
    // still counted, so the flag turns true one frame after the last one leaves.
    world.flyingFinish = flyingList.isEmpty();
    flyingList.clear();
  }

  @Override
  protected void processEntity(Entity entity, float deltaTime) {
    flyingList.add(entity);

    if (world.pause || world.missionComplete || world.missionFailed)
      return;

    FlyingComponent flyingComponent = flyingMapper.get(entity);

    PositionComponent positionComponent = positionMapper.get(entity);
    TextureComponent textureComponent = textureMapper.get(entity);

    Vector2 enemyPosition = new Vector2(positionComponent.position.x + (textureComponent.getSprite().getWidth() / 2),
        positionComponent.position.y + (textureComponent.getSprite().getHeight() / 2));
    enemyPosition = MapRenderer.positionToGrid(enemyPosition);

    // The path is searched once per entity, from the cell it occupies on its first processed
    // frame.
    if (flyingComponent.flyPathList == null) 
    {
      flyingComponent.flyPathList = new ArrayList<>(
          MapRenderer.flyFinder.findPath(Math.round(enemyPosition.x), Math.round(enemyPosition.y),
              Math.round(MapRenderer.finishNode.x), Math.round(MapRenderer.finishNode.y), MapRenderer.flyLayer));
    }

    // With no route the entity is treated like one that arrived: health and score drop and it is
    // removed.
    if (flyingComponent.flyPathList == null || flyingComponent.flyPathList.isEmpty()) 
    {
      world.health -= 1;
      world.score -= 100;
      getEngine().removeEntity(entity);
      if (world.health <= 0)
        world.missionFailed = true;
      return;
    }

    if (enemyPosition.x == MapRenderer.getStartPosition().x && enemyPosition.y == MapRenderer.getStartPosition().y) {
      flyingComponent.nextPath = 0;
    }
    else {
      // Targets the node after the current cell, e.g. on path [A, B, C] in cell B nextPath becomes
      // 2; between cells no node matches and nextPath keeps its previous value.
      for (int i = 0; i < flyingComponent.flyPathList.size(); i++) {
        if (flyingComponent.flyPathList.get(i).getX() == enemyPosition.x
            && flyingComponent.flyPathList.get(i).getY() == enemyPosition.y) {
          flyingComponent.nextPath = i + 1;
          break;
        }
      }

    }

    // Standing in the last node's cell makes nextPath equal to the size, e.g. 3 for three nodes,
    // which counts as reaching the finish.
    if (flyingComponent.nextPath >= flyingComponent.flyPathList.size()) {
      world.health -= 1;
      world.score -= 100;

      if (world.health <= 0)
        world.missionFailed = true;

      getEngine().removeEntity(entity);
      return;
    }

    Vector2 curr = positionComponent.position;
    Vector2 next = MapRenderer
        .gridToPosition(new Vector2(flyingComponent.flyPathList.get(flyingComponent.nextPath).getX(),
            flyingComponent.flyPathList.get(flyingComponent.nextPath).getY()));
    Double angle = Math.atan2(next.y - curr.y, next.x - curr.x);
    // Step length uses the frame time from Gdx.graphics, not the deltaTime argument, scaled by
    // game speed, entity speed and 3.
    Float dX = (float) Math.cos(angle) * Gdx.graphics.getDeltaTime() * world.gameSpeed * flyingComponent.speed * 3;
    Float dY = (float) Math.sin(angle) * Gdx.graphics.getDeltaTime() * world.gameSpeed * flyingComponent.speed * 3;

    positionComponent.position.x += dX;
    positionComponent.position.y += dY;

    positionComponent.angle = (int) ((angle * 180) / Math.PI);

  }
}
