/*
 * Defines the large rocket tower. Its constructor sets fixed level-1 stats for a tower that hits
 * both air and ground, along with base and turret images. createEntity builds the placed tower as
 * an Ashley entity whose TowerComponent points back to this object, so TowerSystem reads attack
 * flags, cooldown and power settings from it.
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

public class BigRocket extends ITower{
	
	
	
	public BigRocket() {
		//ROCKET KULESİ
		setHealth(70);			
		setAirAttack(true);
		setGroundAttack(true);
		setCost(390);
		setSellCost(250);
		setUpgradeCost(490);
		setRange(370);
		setMaxUpgradeLevel(5);
		// A cooldown of 10 means 10 seconds between shots at gameSpeed 1, since TowerSystem counts
		// it down by gameSpeed times frame time.
		setCoolDown(10);
		setIdleTime(1);
		setMaxPower(100);
		// getPower draws from 25 to 99 at level 1.
		setMinPower(25);
		setProjectileType(ProjectileComponent.Type.ROCKET_BIG);
		setZemin(new Sprite(TextureFactory.getRegion(20,7)));
		setTowerTexture(TextureFactory.getRegion(22, 8));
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
		// The tower's stats live on this ITower, so each placed tower needs its own instance;
		// getInstance provides one.
		e.add(new TowerComponent(this));
		engine.addEntity(e);

		return e;
	}
	
	@Override
	public List<TextureRegion> getObjectSiluet() {
		List<TextureRegion> list = new ArrayList<TextureRegion>();
		// Base image first, then turret, matching the regions set in the constructor.
		list.add(TextureFactory.getRegion(20,7));
		list.add(TextureFactory.getRegion(22, 8));
		return list;
	}
	
	@Override
	public ITower getInstance() {
		// A fresh object at level 1 with unscaled stats, so setLevel on one placed tower never
		// touches another.
		return new BigRocket();
	}

}
