package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums.GameObjects;

/**
 * One row of the wave table: count enemies of one type with the same health and coin, at a skill.
 */
public class Wave {
	private GameObjects enemyType;
	private int health;
	private int count;
	private int coin;
	private Double skill;

	public Wave(GameObjects enemyType, int health, int count, int coin, Double skill) {
		this.enemyType = enemyType;
		this.health = health;
		this.count = count;
		this.coin = coin;
		this.skill = skill;
	}

	public GameObjects getEnemyType() {
		return enemyType;
	}

	public int getHealth() {
		return health;
	}

	public int getCount() {
		return count;
	}

	public int getCoin() {
		return coin;
	}
}
