/*
 * Defines the green turret, a cheap ground-only tower. Its constructor sets fixed level-1 stats
 * and images, and createEntity builds the placed Ashley entity with position, clickable texture,
 * sound, health and a TowerComponent referring back to this object. getInstance hands out a
 * separate copy so that levels stay per tower.
 */
package com.daldebex.tdm.game.tower;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.daldebex.tdm.game.TextureFactory;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.TowerComponent;

import java.util.ArrayList;
import java.util.List;

public class GreenTurret extends ITower{
	
	
	
	public GreenTurret() {
		setHealth(30);			
		// With air attack off, TowerSystem passes over enemies that have a FlyingComponent when
		// this tower searches.
		setAirAttack(false);
		setGroundAttack(true);
		setCost(85);
		setSellCost(45);
		setUpgradeCost(110);
		setRange(320);
		setMaxUpgradeLevel(5);	
		setCoolDown(8);
		setIdleTime(1);
		// At level 1, getPower returns 1 to 15.
		setMaxPower(16);
		setMinPower(1);
		setProjectileType(ProjectileComponent.Type.PROJECTILE_3_FIRE);
		setZemin(new Sprite(TextureFactory.getRegion(20,7)));
		setTowerTexture(TextureFactory.getRegion(19, 10));
		
	}

	@Override
	public Entity createEntity(PooledEngine engine, Vector2 location, Integer health) {
		TextureComponent textureComponent = new TextureComponent(
				getTowerTexture());
		textureComponent.setClickable(true);

		Entity e = engine.createEntity();
		e.add(new PositionComponent(location));
		e.add(textureComponent);
		e.add(getSoundComponent());
		e.add(new HealthComponent(getHealth()));
		// TowerSystem reads the stats through this reference.
		e.add(new TowerComponent(this));
		engine.addEntity(e);

		return e;
	}
	
	@Override
	public List<TextureRegion> getObjectSiluet() {
		List<TextureRegion> list = new ArrayList<TextureRegion>();
		list.add(TextureFactory.getRegion(20,7));
		// Same base region as BigRocket, with this tower's own turret region on top.
		list.add(TextureFactory.getRegion(19, 10));
		return list;
	}
	
	@Override
	public ITower getInstance() {
		// A new object, so leveling one turret leaves the others at their own stats.
		return new GreenTurret();
	}

}
