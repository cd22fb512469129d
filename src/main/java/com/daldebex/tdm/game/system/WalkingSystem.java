/*
 * Moves each walking enemy one step per frame along a grid path from its current cell to the map's
 * finish node, and charges the player when an enemy has no path or reaches the end. The path is
 * found once through MapRenderer.pathFinder and stored in the WalkingComponent. Each frame, the
 * enemy's current cell is looked up in that path to choose the next cell to head for. update wraps
 * the per-entity pass and reports through World.walkingFinish whether any walking entity was
 * processed that frame. Tank sprites are turned and moved to follow the entity.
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
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.TankComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.WalkingComponent;

import java.util.ArrayList;
import java.util.List;

public class WalkingSystem extends IteratingSystem {

	private ComponentMapper<WalkingComponent> walkingMapper;
	private ComponentMapper<PositionComponent> positionMapper;
	private ComponentMapper<TankComponent> tankMapper;
	private ComponentMapper<TextureComponent> textureMapper;

	/**Üssüne kadar yada ölene kadar hareket edebilecek enemy sayısını tutuyoruz. Bu sayede 
	 * tüm enemy ler bittiyse makine tüm enemy'ler bittimi mantığıyla çalıştırabileceğiz
	 */
	private List<Entity> walkingList = new ArrayList<Entity> ();
	
	/**
	 * Turlari bitirdiyse true olmali
	 */
	public boolean isFinished = false;
	private World world;

	public WalkingSystem(final World world) {
		// TextureComponent and PositionComponent are read without checks, so every walking entity
		// must carry both.
		super(Family.all(WalkingComponent.class).get());

		// Mapping components
		this.world = world;
		this.walkingMapper = ComponentMapper.getFor(WalkingComponent.class) ;
		positionMapper = ComponentMapper.getFor(PositionComponent.class);
		textureMapper = ComponentMapper.getFor(TextureComponent.class);
		tankMapper = ComponentMapper.getFor(TankComponent.class);
	}

	@Override
	public void update(float deltaTime) {
		// super.update runs processEntity for each entity, which fills walkingList, so the list
		// must be read after this call and cleared before the next frame.
		super.update(deltaTime);
		// Becomes true only on a frame where no entity matched the family at all.
		world.walkingFinish = walkingList.isEmpty();
		walkingList.clear();
	}

	@Override
	protected void processEntity(Entity entity, float deltaTime) {
		// The entity is recorded before the pause check, so a paused enemy still counts as walking
		// and walkingFinish stays false.
		walkingList.add(entity);
		if (world.pause || world.missionComplete || world.missionFailed) {
			return ;
		}

		WalkingComponent walking = walkingMapper.get(entity);
		PositionComponent positionComponent = positionMapper.get(entity);
		TextureComponent texture = textureMapper.get(entity);
		TankComponent tank = tankMapper.get(entity);
		
		// The sprite's centre, not its corner, decides which grid cell the enemy is in.
		Vector2 gridPosition = MapRenderer
				.positionToGrid(new Vector2(positionComponent.position.x
						+ texture.getSprite().getWidth() / 2f,
						positionComponent.position.y
								+ texture.getSprite().getHeight() / 2f));

		if (walking.pathList == null) {
			// The path is found only once, from the cell the enemy is in at that moment, then
			// kept.
			walking.pathList = new ArrayList<> (MapRenderer.pathFinder
					.findPath(Math.round(gridPosition.x),
							Math.round(gridPosition.y),
							Math.round(MapRenderer.finishNode.x),
							Math.round(MapRenderer.finishNode.y),
							MapRenderer.pathLayer));
		}

		// Eğer yolu yoksa sil
		if (walking.pathList == null || walking.pathList.isEmpty()) {
			// With no path, the enemy is removed and costs the player 1 health and 100 score, the
			// same as reaching the end; health at 0 or below fails the mission.
			world.health -= 1;
			world.score -= 100; 
			getEngine().removeEntity(entity);
			if (world.health <=0) {
				world.missionFailed = true;				
			}
			return ;
		}
		// Start node bulursak
		if (gridPosition.x == MapRenderer.getStartPosition().x
				&& gridPosition.y == MapRenderer.getStartPosition().y) {
			// On the start cell, the enemy heads for the first path node.
			walking.nextPathIndex = 0;
		} else {
			// The next target is the node after the one matching the current cell. If no node
			// matches, nextPathIndex keeps its value from the earlier frame.
			for (int i = 0; i < walking.pathList.size(); i++) {
				if (walking.pathList.get(i).getX() == gridPosition.x
						&& walking.pathList.get(i).getY() == gridPosition.y) {
					walking.nextPathIndex = i + 1;

					break;
				}
			}

		}

		// Eger nextpathindex pathlist sizeından büyükse, end point gelmiş
		// demektir.
		if (walking.nextPathIndex >= walking.pathList.size()) {
			// The end has been reached: for a 5-node path, an enemy in the cell of node 4 gets
			// nextPathIndex 5, which is not below 5.
			world.health -= 1;			
			world.score -= 100;
			if (world.health <=0) {
				world.missionFailed = true;				
			}
			getEngine().removeEntity(entity);
			return ;
		}

		Vector2 dot1 = positionComponent.position;
		// The target is the world position of the next node's cell.
		Vector2 dot2 = MapRenderer.gridToPosition(
				new Vector2(walking.pathList.get(walking.nextPathIndex)
						.getX(), walking.pathList.get(walking.nextPathIndex)
						.getY()));

		// Step length is frame time × gameSpeed × speed × 3 toward the next cell. For example,
		// 0.02 s, gameSpeed 1 and speed 10 give 0.6 units.
		Double angle = Math.atan2(dot2.y - dot1.y, dot2.x - dot1.x);
		Float x = (float) Math.cos(angle) * Gdx.graphics.getDeltaTime() * world.gameSpeed * walking.speed * 3f;
		Float y = (float) Math.sin(angle) * Gdx.graphics.getDeltaTime() * world.gameSpeed * walking.speed * 3f;
		
		// Yeni Konuma taşı
		positionComponent.position.x += x;
		positionComponent.position.y += y;
		// Radyandan dereceye
		positionComponent.angle = (int) Math.toDegrees(angle);
		if(null != tank){
			// The sprite is rotated 90 degrees more than the heading, so heading 90 draws at 180.
			tank.getSprite().setRotation(positionComponent.angle + 90f);
			tank.getSprite().setPosition(positionComponent.position.x, positionComponent.position.y);
		}
	}

	public void levelCleared() {

	}

	public void gameOver() {

	}
}
