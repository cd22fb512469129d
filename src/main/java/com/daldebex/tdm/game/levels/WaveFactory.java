package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums.GameObjects;
import java.util.HashMap;

/*
 * Sets up the per-enemy wave tables and builds the wave list on first access.
 */
public class WaveFactory {

	public Double lastSkill = 0d;
	public Integer lastHealth = 0;
	public Integer masterDelay = 7000;
	public Integer slaveDelay = 900;

	/**
	 * Stays null until the first getWaveList call.
	 */
	private HashMap<Double, Wave> waveList;
	private static WaveFactory instance;

	private HashMap<GameObjects, Integer> waveCountIncrements = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> waveHealthIncrements = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> waveMinHealths = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> waveSpeeds = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> waveCoins = new HashMap<GameObjects, Integer>();

	/**
	 * Start empty and are filled by nothing in this constructor.
	 */
	private HashMap<GameObjects, Integer> lastHealths = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> lastCounts = new HashMap<GameObjects, Integer>();

	public WaveFactory() {

		// All five tables below are keyed by the same eight enemy types, so a new type has to be
		// added to every one. HashMap.get returns null for a missing key, and unboxing that null
		// into an int throws.
		waveCountIncrements.put(GameObjects.ASKER_YESIL, 11);
		waveCountIncrements.put(GameObjects.ASKER_ACIKMAVI, 8);
		waveCountIncrements.put(GameObjects.ASKER_GRI, 7);
		waveCountIncrements.put(GameObjects.ASKER_KAHVERENGI, 5);
		waveCountIncrements.put(GameObjects.TANK_BEYAZ, 7);
		waveCountIncrements.put(GameObjects.TANK_YESIL, 5);
		waveCountIncrements.put(GameObjects.UCAK_1, 7);
		waveCountIncrements.put(GameObjects.UCAK_2, 5);

		// Every type shares the same health increment of 2.
		waveHealthIncrements.put(GameObjects.ASKER_YESIL, 2);
		waveHealthIncrements.put(GameObjects.ASKER_ACIKMAVI, 2);
		waveHealthIncrements.put(GameObjects.ASKER_GRI, 2);
		waveHealthIncrements.put(GameObjects.ASKER_KAHVERENGI, 2);
		waveHealthIncrements.put(GameObjects.TANK_BEYAZ, 2);
		waveHealthIncrements.put(GameObjects.TANK_YESIL, 2);
		waveHealthIncrements.put(GameObjects.UCAK_1, 2);
		waveHealthIncrements.put(GameObjects.UCAK_2, 2);

		waveMinHealths.put(GameObjects.ASKER_YESIL, 2);
		waveMinHealths.put(GameObjects.ASKER_ACIKMAVI, 10);
		waveMinHealths.put(GameObjects.ASKER_GRI, 20);
		waveMinHealths.put(GameObjects.ASKER_KAHVERENGI, 40);
		waveMinHealths.put(GameObjects.TANK_BEYAZ, 20);
		waveMinHealths.put(GameObjects.TANK_YESIL, 40);
		waveMinHealths.put(GameObjects.UCAK_1, 20);
		waveMinHealths.put(GameObjects.UCAK_2, 40);

		waveSpeeds.put(GameObjects.ASKER_YESIL, 15);
		waveSpeeds.put(GameObjects.ASKER_ACIKMAVI, 22);
		waveSpeeds.put(GameObjects.ASKER_GRI, 15);
		waveSpeeds.put(GameObjects.ASKER_KAHVERENGI, 15);
		waveSpeeds.put(GameObjects.TANK_BEYAZ, 15);
		waveSpeeds.put(GameObjects.TANK_YESIL, 15);
		waveSpeeds.put(GameObjects.UCAK_1, 20);
		waveSpeeds.put(GameObjects.UCAK_2, 20);

		waveCoins.put(GameObjects.ASKER_YESIL, 8);
		waveCoins.put(GameObjects.ASKER_ACIKMAVI, 10);
		waveCoins.put(GameObjects.ASKER_GRI, 12);
		waveCoins.put(GameObjects.ASKER_KAHVERENGI, 17);
		waveCoins.put(GameObjects.TANK_BEYAZ, 14);
		waveCoins.put(GameObjects.TANK_YESIL, 20);
		waveCoins.put(GameObjects.UCAK_1, 20);
		waveCoins.put(GameObjects.UCAK_2, 30);

	}
	
	public HashMap<Double, Wave> getWaveList() {
		// The map is built only on the first call; later calls return the same instance without
		// rebuilding, so table changes made afterwards do not reach it.
		if (waveList == null) {
			waveList = new HashMap<Double, Wave>();

			addWaveList1();
			addWaveList2();
			addWaveList3();
		}
		return waveList;
	}
}
