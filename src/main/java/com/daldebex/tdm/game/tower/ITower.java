/*
 * Base for tower types. It holds one tower's stats as plain fields that a subclass constructor
 * fills with level-1 values, and setLevel scales them in place. TowerSystem reads these through
 * TowerComponent.tower, such as the air and ground flags and the cooldown applied after each shot.
 * Subclasses supply createEntity to build the placed entity and getInstance for a fresh copy with
 * unscaled stats. The class also rolls random shot power, derives a score from cost and level, and
 * lazily loads a shared set of rank sprites indexed by level.
 */
package com.daldebex.tdm.game.tower;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daldebex.tdm.game.ISiluet;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SoundComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class ITower extends Actor implements ISiluet{
	
	

	private Integer cost;
	private Integer range;
	
	private Integer maxUpgradeLevel; 
	/**
	 * Starting at 1 makes addLevelBonus add nothing and makes getRankSprite pick index 0.
	 */
	private Integer level = 1;
	private Integer health;
	private Boolean airAttack;
	private Boolean groundAttack;
	private Integer idleTime;
	private Integer minPower;
	private Integer maxPower;
	private Integer coolDown;
	
	private ProjectileComponent.Type projectileType;
	private Integer upgradeCost;
	private Integer sellCost;	
	private Integer score;
	private Vector2 gridPos;
	
	private boolean dead;
	/**
	 * Static and shared by every tower, so the textures load only once.
	 */
	public static List<Sprite> ranks;
	
	/**
	 * Kulelerin özelliklerinin yükseltme yüzdelerini tutuyor.
	 * 
	 */
	public Integer upgradeCostLevelPercentage = 25;
	/**
	 * These per-instance rates, in percent per level above 1, are what setLevel passes to
	 * addLevelBonus.
	 */
	public Integer sellCostLevelPercentage = 25;
	public Integer healthLevelPercentage = 10;
	public Integer rangeLevelPercentage = 5;
	public Integer idleTimeLevelPercentage = 15;
	public Integer coolDownLevelPercentage = 50;
	public Integer maxPowerLevelPercentage = 15;
	public Integer minPowerLevelPercentage = 10;
	
	public Integer rotationSpeed = 30;
	
	public Integer getSellCost() {
		return sellCost;
	}

	public void setSellCost(Integer sellCost) {
		this.sellCost = sellCost;
	}


	
	public void setZemin(TextureRegion zemin) {
		this.zemin = zemin;
	}

	private TextureRegion zemin;
	private TextureRegion towerTexture;
	
	
	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public Vector2 getGridPos() {
		return gridPos;
	}

	public void setGridPos(Vector2 gridPos) {
		this.gridPos = gridPos;
	}

	public ProjectileComponent.Type getProjectileType() {
		return projectileType;
	}

	public void setProjectileType(ProjectileComponent.Type projectileType) {
		this.projectileType = projectileType;
	}

	public TextureRegion getTowerTexture() {
		return towerTexture;
	}

	public void setTowerTexture(TextureRegion towerTexture) {
		this.towerTexture = towerTexture;
	}

	public Integer getIdleTime() {
		return idleTime;
	}

	public void setIdleTime(Integer idleTime) {
		this.idleTime = idleTime;
	}

	public abstract Entity createEntity(PooledEngine engine, Vector2 location, Integer health) ;

	public abstract ITower getInstance();

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		// The level is stored first because addLevelBonus reads it. Each call scales the current
		// values, not the base ones, so the steps compound: range 320 goes to 336 at level 2, and
		// setting level 3 next gives 336 + 33.6, truncated to 369.
		this.level = level;

				
		/**
		 * Kulelerin özelliklerinin yükseltme özellikleri
		 */		
		
		setMinPower(addLevelBonus(getMinPower(), minPowerLevelPercentage, 1));		
		setRange(addLevelBonus(getRange(), rangeLevelPercentage, 1));		
		setHealth(addLevelBonus(getHealth(), healthLevelPercentage, 1));		
		setMaxPower(addLevelBonus(getMaxPower(), maxPowerLevelPercentage, 1));		
		// Cooldown shrinks by 50% per level: 10 drops to 5 at level 2 from base.
		setCoolDown(addLevelBonus(getCoolDown(), coolDownLevelPercentage, -1));	
		setUpgradeCost(addLevelBonus(getUpgradeCost(), upgradeCostLevelPercentage, 1)); 
		setSellCost(addLevelBonus(getSellCost(), sellCostLevelPercentage, 1));		
		setIdleTime(addLevelBonus(getIdleTime(), idleTimeLevelPercentage, -1));
		// This keeps at least 1. TowerSystem reloads to this value after each shot, so a 0 would
		// let a tower fire on every aimed frame.
		if(getCoolDown() <= 0){
			setCoolDown(1);
		}
		
	}

	public Integer getCoolDown() {
		return coolDown;
	}

	public void setCoolDown(Integer coolDown) {
		this.coolDown = coolDown;
	}

	public Integer getMaxPower() {
		return maxPower;
	}

	public void setMaxPower(Integer maxPower) {
		this.maxPower = maxPower;
	}

	public Integer getMinPower() {
		return minPower;
	}

	public void setMinPower(Integer minPower) {
		this.minPower = minPower;
	}
	
	public Integer getPower(){
		// The result lies from minPower to maxPower - 1. Random.nextInt throws
		// IllegalArgumentException unless maxPower is greater than minPower.
		return (new Random ()).nextInt(getMaxPower()-getMinPower()) + getMinPower(); 
	}

	public Integer getUpgradeCost() {
		return upgradeCost;
	}

	public void setUpgradeCost(Integer upgradeCost) {
		this.upgradeCost = upgradeCost;
	}

	public Sprite getZemin() {
		// A new Sprite is built from the stored region on each call, so a caller's position or
		// rotation changes don't carry over to others.
		return new Sprite(zemin);
	}

	public void setZemin(Sprite zemin) {
		this.zemin = zemin;
	}

	public Integer getMaxUpgradeLevel() {
		return maxUpgradeLevel;
	}

	public void setMaxUpgradeLevel(Integer maxUpgradeLevel) {
		this.maxUpgradeLevel = maxUpgradeLevel;
	}

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public Integer getHealth() {
		return health;
	}

	public void setHealth(Integer health) {
		this.health = health;
	}

	public Integer getRange() {
		return range;
	}

	public void setRange(Integer range) {
		this.range = range;
	}

	public Boolean getAirAttack() {
		return airAttack;
	}

	public void setAirAttack(Boolean airAttack) {
		this.airAttack = airAttack;
	}

	public Boolean getGroundAttack() {
		return groundAttack;
	}

	public void setGroundAttack(Boolean groundAttack) {
		this.groundAttack = groundAttack;
	}

	public Integer getScore() {
		// Cost is scaled by (level + 1) / 2 and truncated: level 1 returns the cost, and BigRocket
		// at level 3 gives 390 × 4 / 2 = 780.
		return (int) (getCost() * (getLevel() + 1f) / 2f);
	}

	/**
	 * 
	 * @param value
	 * @param rate
	 * @param sign
	 * @return int 
	 */
	public Integer addLevelBonus(Integer value, Integer rate, Integer sign){
		// The value is truncated to int. For example, cooldown 10 at rate 50, sign -1, level 3
		// gives 10 − 10 = 0.
		return (int) (value + sign * (value/100f*rate*(level-1f)));
	}
	
	public SoundComponent  getSoundComponent(){
		// Each call returns a new component, so no two entities share one.
		SoundComponent soundComponent = new SoundComponent();
		soundComponent.birth=SoundManager.Sounds.BUILD_TOWER;
		soundComponent.dead=SoundManager.Sounds.TOWER_DEAD_1;
		return soundComponent;
	}
	
	public Sprite getRankSprite(){
		// The seven rank images load on first use, and again only if the list is empty.
		if(ranks  == null || ranks.isEmpty()){
			ranks = new ArrayList<Sprite>();
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-0.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-1.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-2.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-3.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-4.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-5.png"))));
			ranks.add(new Sprite(new Texture(Gdx.files.internal("textures\\upgrade-6.png"))));
		}
		// Valid for levels 1 through 7 only, since the list holds seven sprites indexed by level −
		// 1.
		return ranks.get(level - 1);
	}
	
}
