/*
 * Produces enemy waves of rising difficulty and turns a chosen wave into a timed list of spawns.
 * The constructor fills per-type tables of count steps, health steps, speeds and coins.
 * getWaveList lazily builds one map from a skill value, log(health) * log(count + n * PI), to the
 * Wave: generated series fill the range below a fixed key, and literal rows cover the range from
 * that key up. getWave walks that map in key order, while getWaveAuto computes a wave straight
 * from the tables. Both read and raise the shared lastSkill, so every call depends on the calls
 * before it until resetFactory clears that progress. The getSpawnMaster overloads wrap the chosen
 * wave into a SpawnMaster holding one Spawn per enemy, and getInstance hands out one shared
 * factory.
 */
package com.daldebex.tdm.game.levels;

import com.daldebex.tdm.game.Enums;
import com.daldebex.tdm.game.Enums.GameObjects;
import com.daldebex.tdm.game.Spawn;
import com.daldebex.tdm.game.SpawnMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import static com.daldebex.tdm.game.Enums.GameObjects.ASKER_ACIKMAVI;
import static com.daldebex.tdm.game.Enums.GameObjects.ASKER_GRI;
import static com.daldebex.tdm.game.Enums.GameObjects.ASKER_KAHVERENGI;
import static com.daldebex.tdm.game.Enums.GameObjects.ASKER_YESIL;
import static com.daldebex.tdm.game.Enums.GameObjects.TANK_BEYAZ;
import static com.daldebex.tdm.game.Enums.GameObjects.TANK_YESIL;
import static com.daldebex.tdm.game.Enums.GameObjects.UCAK_1;
import static com.daldebex.tdm.game.Enums.GameObjects.UCAK_2;

/*
 * Sets up the per-enemy wave tables and builds the wave list on first access.
 */
public class WaveFactory {

	/**
	 * Highest skill handed out so far. getWave and getWaveAuto look for a wave whose skill is
	 * strictly above this value and store the skill they pick here. It starts at 0, so the first
	 * call takes the lowest wave for the type, and resetFactory puts it back to 0. Both methods
	 * share it, so values from the two skill formulas mix: a high table key reached through
	 * getWave also raises the bar that getWaveAuto must pass.
	 */
	public Double lastSkill = 0d;
	/**
	 * Health at which getWaveAuto resumes its scan; no other wave-building method here writes it.
	 * With the start value 0, the first health tried gives Math.log(0), which is negative
	 * infinity. Every product at that health is then negative infinity and fails the test against
	 * lastSkill, so the scan moves on to the next health step.
	 */
	public Integer lastHealth = 0;
	/**
	 * First argument of each SpawnMaster built by getSpawnMaster(Wave). It is public and read when
	 * the master is built, so a change affects only masters built afterwards.
	 */
	public Integer masterDelay = 7000;
	/**
	 * First argument given to every Spawn made in getSpawnList, so all spawns of one wave share
	 * the same value. Like masterDelay, it is read when the list is built.
	 */
	public Integer slaveDelay = 900;

	/**
	 * Shared factory created by getInstance on its first call. It carries the lastSkill and
	 * lastHealth progress for every caller that goes through getInstance.
	 */
	private static WaveFactory instance;

	/**
	 * Per type, both the first count and the count step that getWaveAuto tries, with counts kept
	 * below 30. A step of 11 gives counts 11 and 22; a step of 5 gives 5, 10, 15, 20 and 25. The
	 * table rows in waveList do not use these values.
	 */
	private HashMap<GameObjects, Integer> waveCountIncrements = new HashMap<GameObjects, Integer>();
	/**
	 * Per-type health step, read by addWaveSeries and by getWaveAuto. getWaveAuto also uses 100
	 * times this step as its health ceiling, so with the step of 2 set for every type, its healths
	 * stay below 200.
	 */
	private HashMap<GameObjects, Integer> waveHealthIncrements = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> waveMinHealths = new HashMap<GameObjects, Integer>();
	/**
	 * Per-type speed that getSpawnList hands to each Spawn. The speed is not stored in the Wave,
	 * so a change here affects spawns built later from any wave of that type, including waves
	 * already in the table.
	 */
	private HashMap<GameObjects, Integer> waveSpeeds = new HashMap<GameObjects, Integer>();
	/**
	 * Per-type coin used by getWaveAuto and by the ASKER_YESIL series. The other generated series
	 * and the literal rows carry their own coin values, so editing this table does not change
	 * them.
	 */
	private HashMap<GameObjects, Integer> waveCoins = new HashMap<GameObjects, Integer>();

	private HashMap<GameObjects, Integer> lastHealths = new HashMap<GameObjects, Integer>();
	private HashMap<GameObjects, Integer> lastCounts = new HashMap<GameObjects, Integer>();

	/**
	 * Fills the per-type tables for the eight enemy types. getWaveAuto and getSpawnList unbox
	 * values read from these maps, so the type they get must be present here. The wave map itself
	 * is not built here; it is built on the first getWaveList call.
	 */
	public WaveFactory() {

		// Count steps feed only getWaveAuto. The generated and literal table rows use the count
		// lists given in addGreenSoldierWaves, addLowerWaves and addUpperWaves.
		waveCountIncrements.put(GameObjects.ASKER_YESIL, 11);
		waveCountIncrements.put(GameObjects.ASKER_ACIKMAVI, 8);
		waveCountIncrements.put(GameObjects.ASKER_GRI, 7);
		waveCountIncrements.put(GameObjects.ASKER_KAHVERENGI, 5);
		waveCountIncrements.put(GameObjects.TANK_BEYAZ, 7);
		waveCountIncrements.put(GameObjects.TANK_YESIL, 5);
		waveCountIncrements.put(GameObjects.UCAK_1, 7);
		waveCountIncrements.put(GameObjects.UCAK_2, 5);

		// Every type steps health by 2, so the healths in the generated series and in getWaveAuto
		// (which starts from 0 or an earlier even health) are all even numbers.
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

		// Coins per type. The 8 for ASKER_YESIL is the coin on its generated rows; for every other
		// type this value reaches a wave only through getWaveAuto.
		waveCoins.put(GameObjects.ASKER_YESIL, 8);
		waveCoins.put(GameObjects.ASKER_ACIKMAVI, 10);
		waveCoins.put(GameObjects.ASKER_GRI, 12);
		waveCoins.put(GameObjects.ASKER_KAHVERENGI, 17);
		waveCoins.put(GameObjects.TANK_BEYAZ, 14);
		waveCoins.put(GameObjects.TANK_YESIL, 20);
		waveCoins.put(GameObjects.UCAK_1, 20);
		waveCoins.put(GameObjects.UCAK_2, 30);

	}
	
	/**
	 * Builds the map once and returns the same object on every later call, so all callers see one
	 * shared table. The three builders run in the order below. The map is keyed by skill, so a
	 * later put with an equal key replaces an earlier row.
	 */
	public HashMap<Double, Wave> getWaveList() {
		if (waveList == null) {
			waveList = new HashMap<Double, Wave>();

			// Green soldier rows go in first. Within this series, count 10 at health 20 and count
			// 20 at health 10 give the same product of logarithms. Count 20 is processed later, so
			// its row replaces the count 10 row under that key.
			addGreenSoldierWaves();
			// The other seven types' rows below the first literal key. Each series stops on its
			// own as soon as its skill reaches that key.
			addLowerWaves();
			// Literal rows go in last. The generated series stop below UPPER_WAVES_FIRST_KEY, so
			// these rows begin where the generated ones end.
			addUpperWaves();
		}
		return waveList;
	}

	/**
	 * Key of the first upper row: the green soldier and lower rows lie below it.
	 */
	private static final double UPPER_WAVES_FIRST_KEY = 15.385991205818925;

	/**
	 * ASKER_YESIL, which the upper rows do not hold: counts 5 to 25, health up to 118.
	 */
	private void addGreenSoldierWaves() {
		// Passes n = 0, so the key is log(health) * log(count). The largest case, health 118 at
		// count 25, is about 4.771 * 3.219 = 15.356, which is under the first literal key. So the
		// break in addWaveSeries never fires here, and all 59 healths from 2 to 118 are generated
		// for each of the five counts. The 15.356 row is the highest ASKER_YESIL key, which
		// getWave keeps returning once lastSkill passes it.
		addWaveSeries(ASKER_YESIL, 0, waveCoins.get(ASKER_YESIL), 5, 10, 15, 20, 25);
	}

	/**
	 * The same series' rows below the upper ones, from health 2 up to the first upper key.
	 */
	private void addLowerWaves() {
		// Each type gets its own n, which shifts the count inside the logarithm and spreads the
		// series' keys apart. The coin passed here, not the waveCoins value, goes into the rows.
		// Example for n = 1 and count 28: log(28 + PI) is about 3.438. Health 86 gives about 4.454
		// * 3.438 = 15.32, still below the first literal key. Health 88 gives about 15.395, so the
		// series stops there and the literal row for health 88, count 28 takes over.
		addWaveSeries(ASKER_KAHVERENGI, 1, 10, 28, 35);
		// ASKER_GRI rows use coin 12 and only counts 25 and 30, with n = 2 adding about 6.28 to
		// each count inside the logarithm.
		addWaveSeries(ASKER_GRI, 2, 12, 25, 30);
		addWaveSeries(ASKER_ACIKMAVI, 3, 17, 16, 20, 24, 28, 30);
		addWaveSeries(UCAK_1, 4, 15, 20, 25, 30);
		// With n = 5 and count 30, log(30 + 5 * PI) is about log(45.71) = 3.822. Health 56 then
		// gives about 4.025 * 3.822 = 15.386, exactly the first literal key. The >= test leaves
		// that row to addUpperWaves, where it is the first literal row.
		addWaveSeries(UCAK_2, 5, 15, 10, 15, 20, 25, 30);
		addWaveSeries(TANK_YESIL, 6, 14, 10, 15, 20, 25, 30);
		// TANK_BEYAZ has the most counts. With n = 7 its smallest count, 6, becomes log(6 + 7 *
		// PI), about log(27.99) = 3.332. Health 100 gives about 15.35 and is generated; health 102
		// gives about 15.41, so the series stops and the literal row for health 102, count 6
		// continues it.
		addWaveSeries(TANK_BEYAZ, 7, 20, 6, 9, 10, 15, 20, 25, 30);
	}

	/**
	 * One row per count and health, keyed log(health) * log(count + n * PI) like the upper rows.
	 */
	private void addWaveSeries(GameObjects type, int n, int coin, int... counts) {
		// The outer loop runs over the counts as given and the inner loop over healths from 2 to
		// 118 by the type's health step. Rows therefore come out count by count, and each count
		// restarts at health 2.
		for (int count : counts) {
			for (int health = 2; health <= 118; health += waveHealthIncrements.get(type)) {
				// count + n * PI is at least 5 in every call here, so the second factor is
				// positive and the product rises with health. That is what lets the break below
				// skip all higher healths for the current count without missing any lower key.
				Double skill = Math.log(health) * Math.log(count + n * Math.PI);
				// Uses >= so that a value equal to the first literal key is left to addUpperWaves.
				// The break ends only the current count's health loop; the next count still starts
				// from health 2.
				if (skill >= UPPER_WAVES_FIRST_KEY) break;
				// The skill serves both as the map key and as the Wave's own value, so getWave can
				// search by key and the returned Wave still carries its skill.
				waveList.put(skill, new Wave(type, health, count, coin, skill));
			}
		}
	}

    /**
     * Stays null until the first getWaveList call. addWaveSeries and addUpperWaves write to it
     * directly, and getWaveList calls them only after creating the map. getWave reads it through
     * getWaveList, so the map exists before any lookup.
     */
    private HashMap<Double, Wave> waveList;

    /**
     * Adds the upper rows of the wave table, keyed by their skill values.
     */
    private void addUpperWaves() {
        // Each row is Wave(type, health, count, coin, skill), with the key repeated as the last
        // argument. The keys follow the addWaveSeries formula with each type's n: for UCAK_2 (n =
        // 5), log(30 + 5 * PI) is about 3.822 and log(56) about 4.025, giving about 15.386, this
        // first key. The rows are listed in ascending key order, but a HashMap does not keep that
        // order, so getWave sorts the keys itself.
        waveList.put(15.385991205818925, new Wave(UCAK_2,        56,  30, 15, 15.385991205818925));
        waveList.put(15.38864124337427,  new Wave(UCAK_2,        74,  20, 15, 15.38864124337427));
        waveList.put(15.389464504470833, new Wave(ASKER_ACIKMAVI,70,  28, 17, 15.389464504470833));
        waveList.put(15.394444344743606, new Wave(ASKER_ACIKMAVI,66,  30, 17, 15.394444344743606));
        // ASKER_KAHVERENGI at count 28 resumes at health 88, the health where its generated series
        // stopped. This is the only literal row for that count.
        waveList.put(15.395521027570421, new Wave(ASKER_KAHVERENGI,88, 28, 10, 15.395521027570421));
        waveList.put(15.405507902694987, new Wave(UCAK_1,        70,  25, 15, 15.405507902694987));
        waveList.put(15.409697260424716, new Wave(UCAK_2,        90,  15, 15, 15.409697260424716));
        // TANK_BEYAZ at count 6 resumes at health 102, where its generated series stopped. The
        // coin 20 matches the value passed in addLowerWaves, not the 14 in waveCoins.
        waveList.put(15.409892979599345, new Wave(TANK_BEYAZ,    102,  6, 20, 15.409892979599345));
        waveList.put(15.414582954615593, new Wave(UCAK_2,        64,  25, 15, 15.414582954615593));
        // TANK_YESIL rows carry coin 14, the value passed in addLowerWaves, while waveCoins holds
        // 20 for the same type.
        waveList.put(15.41509440198425,  new Wave(TANK_YESIL,    98,  10, 14, 15.41509440198425));
        waveList.put(15.41583216390068,  new Wave(ASKER_GRI,     88,  25, 12, 15.41583216390068));
        waveList.put(15.424994923700698, new Wave(TANK_BEYAZ,    62,  20, 20, 15.424994923700698));
        waveList.put(15.433173012659871, new Wave(TANK_YESIL,    80,  15, 14, 15.433173012659871));
        waveList.put(15.433776335226405, new Wave(UCAK_1,        84,  20, 15, 15.433776335226405));
        // UCAK_2 at count 10: log(10 + 5 * PI) is about 3.247, and log(116) about 4.754, giving
        // about 15.434. Health 116 is the first health past the key for this count, so this row
        // and the health 118 row further down are the only literal rows for count 10.
        waveList.put(15.433960429129574, new Wave(UCAK_2,        116, 10, 15, 15.433960429129574));
        waveList.put(15.435882083994485, new Wave(ASKER_ACIKMAVI,96,  20, 17, 15.435882083994485));
        waveList.put(15.436359073965082, new Wave(TANK_BEYAZ,    86,  10, 20, 15.436359073965082));
        // ASKER_ACIKMAVI at count 16: log(16 + 3 * PI) is about 3.236, and with log(118) about
        // 4.771 the product is about 15.437. This count reaches the key only at the top health,
        // 118, so this is its single literal row.
        waveList.put(15.436619731886136, new Wave(ASKER_ACIKMAVI,118, 16, 17, 15.436619731886136));
        waveList.put(15.44166707616162,  new Wave(TANK_BEYAZ,    72,  15, 20, 15.44166707616162));
        waveList.put(15.4421181970679,   new Wave(TANK_YESIL,    68,  20, 14, 15.4421181970679));
        waveList.put(15.45100381715836,  new Wave(TANK_BEYAZ,    90,  9, 20, 15.45100381715836));
        waveList.put(15.456690367044779, new Wave(TANK_BEYAZ,    50,  30, 20, 15.456690367044779));
        waveList.put(15.457423193328196, new Wave(ASKER_GRI,     74,  30, 12, 15.457423193328196));
        waveList.put(15.464488749743229, new Wave(ASKER_ACIKMAVI,82,  24, 17, 15.464488749743229));
        // ASKER_KAHVERENGI at count 35: log(35 + PI) is about 3.641, so health 68 gives about
        // 15.36 and stays generated. Health 70 gives about 15.470 and is the first literal row for
        // that count.
        waveList.put(15.47006848572622,  new Wave(ASKER_KAHVERENGI,70, 35, 10, 15.47006848572622));
        waveList.put(15.4745918734106,   new Wave(TANK_BEYAZ,    104, 6, 20, 15.4745918734106));
        waveList.put(15.479752946454633, new Wave(TANK_YESIL,    60,  25, 14, 15.479752946454633));
        waveList.put(15.481147358205721, new Wave(UCAK_1,        62,  30, 15, 15.481147358205721));
        waveList.put(15.483990193273984, new Wave(UCAK_2,        76,  20, 15, 15.483990193273984));
        waveList.put(15.484964510256326, new Wave(UCAK_2,        92,  15, 15, 15.484964510256326));
        waveList.put(15.489462649013706, new Wave(UCAK_2,        118, 10, 15, 15.489462649013706));
        waveList.put(15.49150880167232,  new Wave(ASKER_ACIKMAVI,72,  28, 17, 15.49150880167232));
        waveList.put(15.493208021115308, new Wave(ASKER_GRI,     90,  25, 12, 15.493208021115308));
        waveList.put(15.497439999536892, new Wave(TANK_BEYAZ,    56,  25, 20, 15.497439999536892));
        waveList.put(15.504135908376169, new Wave(ASKER_ACIKMAVI,68,  30, 17, 15.504135908376169));
        waveList.put(15.505613154580294, new Wave(ASKER_ACIKMAVI,98,  20, 17, 15.505613154580294));
        waveList.put(15.507658580290414, new Wave(UCAK_1,        72,  25, 15, 15.507658580290414));
        waveList.put(15.512142914159066, new Wave(TANK_YESIL,    54,  30, 14, 15.512142914159066));
        waveList.put(15.515739650473463, new Wave(UCAK_1,        86,  20, 15, 15.515739650473463));
        waveList.put(15.516028312722556, new Wave(TANK_BEYAZ,    88,  10, 20, 15.516028312722556));
        waveList.put(15.52011979370342,  new Wave(UCAK_2,        58,  30, 15, 15.52011979370342));
        waveList.put(15.520138563993212, new Wave(TANK_YESIL,    82,  15, 14, 15.520138563993212));
        waveList.put(15.526472825069499, new Wave(TANK_BEYAZ,    92,  9, 20, 15.526472825069499));
        waveList.put(15.528635760540258, new Wave(UCAK_2,        66,  25, 15, 15.528635760540258));
        waveList.put(15.538058332091142, new Wave(TANK_BEYAZ,    106, 6, 20, 15.538058332091142));
        waveList.put(15.540595967467858, new Wave(TANK_BEYAZ,    74,  15, 20, 15.540595967467858));
        waveList.put(15.543654377124613, new Wave(TANK_BEYAZ,    64,  20, 20, 15.543654377124613));
        waveList.put(15.548203788543304, new Wave(TANK_YESIL,    70,  20, 14, 15.548203788543304));
        waveList.put(15.549054226775167, new Wave(ASKER_ACIKMAVI,84,  24, 17, 15.549054226775167));
        waveList.put(15.553198320341046, new Wave(ASKER_GRI,     76,  30, 12, 15.553198320341046));
        waveList.put(15.558612983404144, new Wave(UCAK_2,        94,  15, 15, 15.558612983404144));
        waveList.put(15.568883171581323, new Wave(ASKER_GRI,     92,  25, 12, 15.568883171581323));
        waveList.put(15.572647250947464, new Wave(ASKER_KAHVERENGI,72, 35, 10, 15.572647250947464));
        waveList.put(15.573935419852173, new Wave(ASKER_ACIKMAVI,100, 20, 17, 15.573935419852173));
        waveList.put(15.576862264844896, new Wave(UCAK_2,        78,  20, 15, 15.576862264844896));
        waveList.put(15.590757009968183, new Wave(ASKER_ACIKMAVI,74,  28, 17, 15.590757009968183));
        waveList.put(15.593907079077752, new Wave(TANK_BEYAZ,    90,  10, 20, 15.593907079077752));
        waveList.put(15.595818583646066, new Wave(UCAK_1,        88,  20, 15, 15.595818583646066));
        waveList.put(15.600238773988117, new Wave(UCAK_1,        64,  30, 15, 15.600238773988117));
        waveList.put(15.600318717075261, new Wave(TANK_BEYAZ,    94,  9, 20, 15.600318717075261));
        waveList.put(15.600338432084458, new Wave(TANK_BEYAZ,    108, 6, 20, 15.600338432084458));
        waveList.put(15.603723547546997, new Wave(TANK_YESIL,    62,  25, 14, 15.603723547546997));
        waveList.put(15.605008354550478, new Wave(TANK_YESIL,    84,  15, 14, 15.605008354550478));
        waveList.put(15.607010254079068, new Wave(UCAK_1,        74,  25, 15, 15.607010254079068));
        waveList.put(15.610647554457689, new Wave(ASKER_ACIKMAVI,70,  30, 17, 15.610647554457689));
        waveList.put(15.611654286823313, new Wave(TANK_BEYAZ,    52,  30, 20, 15.611654286823313));
        waveList.put(15.63071084660435,  new Wave(UCAK_2,        96,  15, 15, 15.63071084660435));
        waveList.put(15.63162974204125,  new Wave(ASKER_ACIKMAVI,86,  24, 17, 15.63162974204125));
        waveList.put(15.632540151042013, new Wave(TANK_BEYAZ,    58,  25, 20, 15.632540151042013));
        waveList.put(15.636886438009032, new Wave(TANK_BEYAZ,    76,  15, 20, 15.636886438009032));
        waveList.put(15.639283491598883, new Wave(UCAK_2,        68,  25, 15, 15.639283491598883));
        waveList.put(15.64090467966204,  new Wave(ASKER_ACIKMAVI,102, 20, 17, 15.64090467966204));
        waveList.put(15.642930772623242, new Wave(ASKER_GRI,     94,  25, 12, 15.642930772623242));
        waveList.put(15.646485498228227, new Wave(ASKER_GRI,     78,  30, 12, 15.646485498228227));
        waveList.put(15.649700763521833, new Wave(UCAK_2,        60,  30, 15, 15.649700763521833));
        waveList.put(15.65130065249763,  new Wave(TANK_YESIL,    72,  20, 14, 15.65130065249763));
        waveList.put(15.653567419056698, new Wave(TANK_YESIL,    56,  30, 14, 15.653567419056698));
        waveList.put(15.65866218507205,  new Wave(TANK_BEYAZ,    66,  20, 20, 15.65866218507205));
        waveList.put(15.661475713223187, new Wave(TANK_BEYAZ,    110, 6, 20, 15.661475713223187));
        waveList.put(15.66738289027736,  new Wave(UCAK_2,        80,  20, 15, 15.66738289027736));
        waveList.put(15.670074084836275, new Wave(TANK_BEYAZ,    92,  10, 20, 15.670074084836275));
        waveList.put(15.672415282445677, new Wave(ASKER_KAHVERENGI,74, 35, 10, 15.672415282445677));
        waveList.put(15.672609842636584, new Wave(TANK_BEYAZ,    96,  9, 20, 15.672609842636584));
        waveList.put(15.67409783701646,  new Wave(UCAK_1,        90,  20, 15, 15.67409783701646));
        waveList.put(15.687358281356074, new Wave(ASKER_ACIKMAVI,76,  28, 17, 15.687358281356074));
        waveList.put(15.687881022354901, new Wave(TANK_YESIL,    86,  15, 14, 15.687881022354901));
        waveList.put(15.70132204947698,  new Wave(UCAK_2,        98,  15, 15, 15.70132204947698));
        waveList.put(15.703712231548407, new Wave(UCAK_1,        76,  25, 15, 15.703712231548407));
        waveList.put(15.706573482963988, new Wave(ASKER_ACIKMAVI,104, 20, 17, 15.706573482963988));
        waveList.put(15.712306800414913, new Wave(ASKER_ACIKMAVI,88,  24, 17, 15.712306800414913));
        waveList.put(15.71415846986946,  new Wave(ASKER_ACIKMAVI,72,  30, 17, 15.71415846986946));
        waveList.put(15.715419360397608, new Wave(ASKER_GRI,     96,  25, 12, 15.715419360397608));
        waveList.put(15.715665251013585, new Wave(UCAK_1,        66,  30, 15, 15.715665251013585));
        waveList.put(15.721511361573606, new Wave(TANK_BEYAZ,    112, 6, 20, 15.721511361573606));
        waveList.put(15.723757901962562, new Wave(TANK_YESIL,    64,  25, 14, 15.723757901962562));
        waveList.put(15.730675572352958, new Wave(TANK_BEYAZ,    78,  15, 20, 15.730675572352958));
        waveList.put(15.737410719818973, new Wave(ASKER_GRI,     80,  30, 12, 15.737410719818973));
        waveList.put(15.743410322794045, new Wave(TANK_BEYAZ,    98,  9, 20, 15.743410322794045));
        waveList.put(15.744602962813165, new Wave(TANK_BEYAZ,    94,  10, 20, 15.744602962813165));
        waveList.put(15.746723586169121, new Wave(UCAK_2,        70,  25, 15, 15.746723586169121));
        waveList.put(15.750656527161116, new Wave(UCAK_1,        92,  20, 15, 15.750656527161116));
        waveList.put(15.751572586442025, new Wave(TANK_YESIL,    74,  20, 14, 15.751572586442025));
        waveList.put(15.755668208525643, new Wave(UCAK_2,        82,  20, 15, 15.755668208525643));
        waveList.put(15.760769096008271, new Wave(TANK_BEYAZ,    54,  30, 20, 15.760769096008271));
        waveList.put(15.763059743701287, new Wave(TANK_BEYAZ,    60,  25, 20, 15.763059743701287));
        waveList.put(15.768848401565249, new Wave(TANK_YESIL,    88,  15, 14, 15.768848401565249));
        waveList.put(15.769522513418186, new Wave(ASKER_KAHVERENGI,76, 35, 10, 15.769522513418186));
        waveList.put(15.770236406330714, new Wave(TANK_BEYAZ,    68,  20, 20, 15.770236406330714));
        waveList.put(15.770506665363433, new Wave(UCAK_2,        100, 15, 15, 15.770506665363433));
        waveList.put(15.770991375540676, new Wave(ASKER_ACIKMAVI,106, 20, 17, 15.770991375540676));
        waveList.put(15.775032402681731, new Wave(UCAK_2,        62,  30, 15, 15.775032402681731));
        waveList.put(15.780484376096531, new Wave(TANK_BEYAZ,    114, 6, 20, 15.780484376096531));
        waveList.put(15.7814501428775,   new Wave(ASKER_ACIKMAVI,78,  28, 17, 15.7814501428775));
        waveList.put(15.786413231090735, new Wave(ASKER_GRI,     98,  25, 12, 15.786413231090735));
        waveList.put(15.790028623615214, new Wave(TANK_YESIL,    58,  30, 14, 15.790028623615214));
        waveList.put(15.791170736826224, new Wave(ASKER_ACIKMAVI,90,  24, 17, 15.791170736826224));
        waveList.put(15.797902183110821, new Wave(UCAK_1,        78,  25, 15, 15.797902183110821));
        waveList.put(15.812780391918993, new Wave(TANK_BEYAZ,    100, 9, 20, 15.812780391918993));
        waveList.put(15.814833109956387, new Wave(ASKER_ACIKMAVI,74,  30, 17, 15.814833109956387));
        waveList.put(15.817562694619934, new Wave(TANK_BEYAZ,    96,  10, 20, 15.817562694619934));
        waveList.put(15.82209004126678,  new Wave(TANK_BEYAZ,    80,  15, 20, 15.82209004126678));
        waveList.put(15.825568665547538, new Wave(UCAK_1,        94,  20, 15, 15.825568665547538));
        waveList.put(15.826090643168863, new Wave(ASKER_GRI,     82,  30, 12, 15.826090643168863));
        waveList.put(15.827645641880904, new Wave(UCAK_1,        68,  30, 15, 15.827645641880904));
        waveList.put(15.834205124573513, new Wave(ASKER_ACIKMAVI,108, 20, 17, 15.834205124573513));
        waveList.put(15.838321198410725, new Wave(UCAK_2,        102, 15, 15, 15.838321198410725));
        waveList.put(15.838431720813636, new Wave(TANK_BEYAZ,    116, 6, 20, 15.838431720813636));
        waveList.put(15.840098299473087, new Wave(TANK_YESIL,    66,  25, 14, 15.840098299473087));
        waveList.put(15.841825961269526, new Wave(UCAK_2,        84,  20, 15, 15.841825961269526));
        waveList.put(15.847996134194034, new Wave(TANK_YESIL,    90,  15, 14, 15.847996134194034));
        waveList.put(15.849170280847504, new Wave(TANK_YESIL,    76,  20, 14, 15.849170280847504));
        waveList.put(15.851136793081544, new Wave(UCAK_2,        72,  25, 15, 15.851136793081544));
        waveList.put(15.864107191219226, new Wave(ASKER_KAHVERENGI,78, 35, 10, 15.864107191219226));
        waveList.put(15.868301258788833, new Wave(ASKER_ACIKMAVI,92,  24, 17, 15.868301258788833));
        waveList.put(15.873159674160224, new Wave(ASKER_ACIKMAVI,80,  28, 17, 15.873159674160224));
        waveList.put(15.878576132495366, new Wave(TANK_BEYAZ,    70,  20, 20, 15.878576132495366));
        waveList.put(15.880776705620983, new Wave(TANK_BEYAZ,    102, 9, 20, 15.880776705620983));
        waveList.put(15.889017994339907, new Wave(TANK_BEYAZ,    98,  10, 20, 15.889017994339907));
        waveList.put(15.889299225574222, new Wave(TANK_BEYAZ,    62,  25, 20, 15.889299225574222));
        waveList.put(15.889707320873608, new Wave(UCAK_1,        80,  25, 15, 15.889707320873608));
        waveList.put(15.895388463966178, new Wave(TANK_BEYAZ,    118, 6, 20, 15.895388463966178));
        waveList.put(15.896258922606407, new Wave(ASKER_ACIKMAVI,110, 20, 17, 15.896258922606407));
        waveList.put(15.89638458022901,  new Wave(UCAK_2,        64,  30, 15, 15.89638458022901));
        waveList.put(15.898903588521145, new Wave(UCAK_1,        96,  20, 15, 15.898903588521145));
        waveList.put(15.904460330581305, new Wave(TANK_BEYAZ,    56,  30, 20, 15.904460330581305));
        waveList.put(15.904818860835837, new Wave(UCAK_2,        104, 15, 15, 15.904818860835837));
        waveList.put(15.911247130515749, new Wave(TANK_BEYAZ,    82,  15, 20, 15.911247130515749));
        waveList.put(15.91263349152604,  new Wave(ASKER_GRI,     84,  30, 12, 15.91263349152604));
        waveList.put(15.912822770383546, new Wave(ASKER_ACIKMAVI,76,  30, 17, 15.912822770383546));
        waveList.put(15.921863122942899, new Wave(TANK_YESIL,    60,  30, 14, 15.921863122942899));
        waveList.put(15.925404214586775, new Wave(TANK_YESIL,    92,  15, 14, 15.925404214586775));
        waveList.put(15.925956283437598, new Wave(UCAK_2,        86,  20, 15, 15.925956283437598));
        waveList.put(15.936379762948624, new Wave(UCAK_1,        70,  30, 15, 15.936379762948624));
        waveList.put(15.943772930576348, new Wave(ASKER_ACIKMAVI,94,  24, 17, 15.943772930576348));
        waveList.put(15.944232681319821, new Wave(TANK_YESIL,    78,  20, 14, 15.944232681319821));
        waveList.put(15.947452618755321, new Wave(TANK_BEYAZ,    104, 9, 20, 15.947452618755321));
        waveList.put(15.952689001217408, new Wave(UCAK_2,        74,  25, 15, 15.952689001217408));
        waveList.put(15.952965325502252, new Wave(TANK_YESIL,    68,  25, 14, 15.952965325502252));
        waveList.put(15.956297061069826, new Wave(ASKER_KAHVERENGI,80, 35, 10, 15.956297061069826));
        waveList.put(15.957194573131284, new Wave(ASKER_ACIKMAVI,112, 20, 17, 15.957194573131284));
        waveList.put(15.959029653440165, new Wave(TANK_BEYAZ,    100, 10, 20, 15.959029653440165));
        waveList.put(15.962604539537754, new Wave(ASKER_ACIKMAVI,82,  28, 17, 15.962604539537754));
        waveList.put(15.970049823778854, new Wave(UCAK_2,        106, 15, 15, 15.970049823778854));
        waveList.put(15.970726342953668, new Wave(UCAK_1,        98,  20, 15, 15.970726342953668));
        waveList.put(15.979245431834437, new Wave(UCAK_1,        82,  25, 15, 15.979245431834437));
        waveList.put(15.983863625866565, new Wave(TANK_BEYAZ,    72,  20, 20, 15.983863625866565));
        waveList.put(15.99713984738789,  new Wave(ASKER_GRI,     86,  30, 12, 15.99713984738789));
        waveList.put(15.998255645671964, new Wave(TANK_BEYAZ,    84,  15, 20, 15.998255645671964));
        waveList.put(16.001147475340733, new Wave(TANK_YESIL,    94,  15, 14, 16.001147475340733));
        waveList.put(16.008152402840278, new Wave(UCAK_2,        88,  20, 15, 16.008152402840278));
        waveList.put(16.008266954781714, new Wave(ASKER_ACIKMAVI,78,  30, 17, 16.008266954781714));
        waveList.put(16.011530420509576, new Wave(TANK_BEYAZ,    64,  25, 20, 16.011530420509576));
        waveList.put(16.012858436948644, new Wave(TANK_BEYAZ,    106, 9, 20, 16.012858436948644));
        waveList.put(16.014002245966104, new Wave(UCAK_2,        66,  30, 15, 16.014002245966104));
        waveList.put(16.017051659747427, new Wave(ASKER_ACIKMAVI,114, 20, 17, 16.017051659747427));
        waveList.put(16.01765560642091,  new Wave(ASKER_ACIKMAVI,96,  24, 17, 16.01765560642091));
        waveList.put(16.027654851526723, new Wave(TANK_BEYAZ,    102, 10, 20, 16.027654851526723));
        waveList.put(16.034061444707643, new Wave(UCAK_2,        108, 15, 15, 16.034061444707643));
        waveList.put(16.03688817828798,  new Wave(TANK_YESIL,    80,  20, 14, 16.03688817828798));
        waveList.put(16.04205054001651,  new Wave(UCAK_1,        72,  30, 15, 16.04205054001651));
        waveList.put(16.043108713819628, new Wave(TANK_BEYAZ,    58,  30, 20, 16.043108713819628));
        waveList.put(16.04621040358314,  new Wave(ASKER_KAHVERENGI,82, 35, 10, 16.04621040358314));
        waveList.put(16.04937439193338,  new Wave(TANK_YESIL,    62,  30, 14, 16.04937439193338));
        waveList.put(16.049893895778556, new Wave(ASKER_ACIKMAVI,84,  28, 17, 16.049893895778556));
        waveList.put(16.051532825066882, new Wave(UCAK_2,        76,  25, 15, 16.051532825066882));
        waveList.put(16.062560378508895, new Wave(TANK_YESIL,    70,  25, 14, 16.062560378508895));
        waveList.put(16.066625786556862, new Wave(UCAK_1,        84,  25, 15, 16.066625786556862));
        waveList.put(16.075296022062346, new Wave(TANK_YESIL,    96,  15, 14, 16.075296022062346));
        waveList.put(16.07586770060895,  new Wave(ASKER_ACIKMAVI,116, 20, 17, 16.07586770060895));
        waveList.put(16.07704164461316,  new Wave(TANK_BEYAZ,    108, 9, 20, 16.07704164461316));
        waveList.put(16.07970335526118,  new Wave(ASKER_GRI,     88,  30, 12, 16.07970335526118));
        waveList.put(16.083216710443672, new Wave(TANK_BEYAZ,    86,  15, 20, 16.083216710443672));
        waveList.put(16.08626616436827,  new Wave(TANK_BEYAZ,    74,  20, 20, 16.08626616436827));
        waveList.put(16.088501261171306, new Wave(UCAK_2,        90,  20, 15, 16.088501261171306));
        waveList.put(16.090014819042043, new Wave(ASKER_ACIKMAVI,98,  24, 17, 16.090014819042043));
        waveList.put(16.094947436923334, new Wave(TANK_BEYAZ,    104, 10, 20, 16.094947436923334));
        waveList.put(16.09689847395597,  new Wave(UCAK_2,        110, 15, 15, 16.09689847395597));
        waveList.put(16.101294569213863, new Wave(ASKER_ACIKMAVI,80,  30, 17, 16.101294569213863));
        waveList.put(16.127255649769825, new Wave(TANK_YESIL,    82,  20, 14, 16.127255649769825));
        waveList.put(16.128108407061497, new Wave(UCAK_2,        68,  30, 15, 16.128108407061497));
        waveList.put(16.13000005260951,  new Wave(TANK_BEYAZ,    66,  25, 20, 16.13000005260951));
        waveList.put(16.133678289669643, new Wave(ASKER_ACIKMAVI,118, 20, 17, 16.133678289669643));
        waveList.put(16.133956947247984, new Wave(ASKER_KAHVERENGI,84, 35, 10, 16.133956947247984));
        waveList.put(16.135129192992174, new Wave(ASKER_ACIKMAVI,86,  28, 17, 16.135129192992174));
        waveList.put(16.14004711203842,  new Wave(TANK_BEYAZ,    110, 9, 20, 16.14004711203842));
        waveList.put(16.144825859959294, new Wave(UCAK_1,        74,  30, 15, 16.144825859959294));
        waveList.put(16.147808984296173, new Wave(UCAK_2,        78,  25, 15, 16.147808984296173));
        waveList.put(16.147915623294242, new Wave(TANK_YESIL,    98,  15, 14, 16.147915623294242));
        waveList.put(16.151949940911386, new Wave(UCAK_1,        86,  25, 15, 16.151949940911386));
        waveList.put(16.158603242651484, new Wave(UCAK_2,        112, 15, 15, 16.158603242651484));
        waveList.put(16.16041134543921,  new Wave(ASKER_GRI,     90,  30, 12, 16.16041134543921));
        waveList.put(16.160912128921744, new Wave(ASKER_ACIKMAVI,100, 24, 17, 16.160912128921744));
        waveList.put(16.160958180523377, new Wave(TANK_BEYAZ,    106, 10, 20, 16.160958180523377));
        waveList.put(16.1662244732168,   new Wave(TANK_BEYAZ,    88,  15, 20, 16.1662244732168));
        waveList.put(16.16708406674989,  new Wave(UCAK_2,        92,  20, 15, 16.16708406674989));
        waveList.put(16.16906783265749,  new Wave(TANK_YESIL,    72,  25, 14, 16.16906783265749));
        waveList.put(16.17283699289777,  new Wave(TANK_YESIL,    64,  30, 14, 16.17283699289777));
        waveList.put(16.177056235724862, new Wave(TANK_BEYAZ,    60,  30, 20, 16.177056235724862));
        waveList.put(16.18593764038245,  new Wave(TANK_BEYAZ,    76,  20, 20, 16.18593764038245));
        waveList.put(16.192024969128614, new Wave(ASKER_ACIKMAVI,82,  30, 17, 16.192024969128614));
        waveList.put(16.201917283823025, new Wave(TANK_BEYAZ,    112, 9, 20, 16.201917283823025));
        waveList.put(16.215445378464317, new Wave(TANK_YESIL,    84,  20, 14, 16.215445378464317));
        waveList.put(16.218404883451285, new Wave(ASKER_ACIKMAVI,88,  28, 17, 16.218404883451285));
        waveList.put(16.21921583401011,  new Wave(UCAK_2,        114, 15, 15, 16.21921583401011));
        waveList.put(16.21963867352981,  new Wave(ASKER_KAHVERENGI,86, 35, 10, 16.21963867352981));
        waveList.put(16.225735005912945, new Wave(TANK_BEYAZ,    108, 10, 20, 16.225735005912945));
        waveList.put(16.230405438990733, new Wave(ASKER_ACIKMAVI,102, 24, 17, 16.230405438990733));
        waveList.put(16.235312445636453, new Wave(UCAK_1,        88,  25, 15, 16.235312445636453));
        waveList.put(16.238906673070588, new Wave(UCAK_2,        70,  30, 15, 16.238906673070588));
        waveList.put(16.239345389214527, new Wave(ASKER_GRI,     92,  30, 12, 16.239345389214527));
        waveList.put(16.241647508626027, new Wave(UCAK_2,        80,  25, 15, 16.241647508626027));
        waveList.put(16.243976787813597, new Wave(UCAK_2,        94,  20, 15, 16.243976787813597));
        waveList.put(16.244860175381632, new Wave(UCAK_1,        76,  30, 15, 16.244860175381632));
        waveList.put(16.244932744400245, new Wave(TANK_BEYAZ,    68,  25, 20, 16.244932744400245));
        waveList.put(16.247366734188507, new Wave(TANK_BEYAZ,    90,  15, 20, 16.247366734188507));
        waveList.put(16.262692350628214, new Wave(TANK_BEYAZ,    114, 9, 20, 16.262692350628214));
        waveList.put(16.272656904112708, new Wave(TANK_YESIL,    74,  25, 14, 16.272656904112708));
        waveList.put(16.27877423973295,  new Wave(UCAK_2,        116, 15, 15, 16.27877423973295));
        waveList.put(16.280568880135707, new Wave(ASKER_ACIKMAVI,84,  30, 17, 16.280568880135707));
        waveList.put(16.283019951867825, new Wave(TANK_BEYAZ,    78,  20, 20, 16.283019951867825));
        waveList.put(16.28932319837798,  new Wave(TANK_BEYAZ,    110, 10, 20, 16.28932319837798));
        waveList.put(16.29250013553569,  new Wave(TANK_YESIL,    66,  30, 14, 16.29250013553569));
        waveList.put(16.298549278756592, new Wave(ASKER_ACIKMAVI,104, 24, 17, 16.298549278756592));
        waveList.put(16.29980905074947,  new Wave(ASKER_ACIKMAVI,90,  28, 17, 16.29980905074947));
        waveList.put(16.301559860918815, new Wave(TANK_YESIL,    86,  20, 14, 16.301559860918815));
        // Highest ASKER_KAHVERENGI key, health 88 at count 35. Once lastSkill is at or above it,
        // getWave(ASKER_KAHVERENGI) keeps returning this row.
        waveList.put(16.303350529405254, new Wave(ASKER_KAHVERENGI,88, 35, 10, 16.303350529405254));
        waveList.put(16.30661123523841,  new Wave(TANK_BEYAZ,    62,  30, 20, 16.30661123523841));
        waveList.put(16.31658179437668,  new Wave(ASKER_GRI,     94,  30, 12, 16.31658179437668));
        waveList.put(16.316801476152115, new Wave(UCAK_1,        90,  25, 15, 16.316801476152115));
        waveList.put(16.31925059387358,  new Wave(UCAK_2,        96,  20, 15, 16.31925059387358));
        waveList.put(16.322410405993963, new Wave(TANK_BEYAZ,    116, 9, 20, 16.322410405993963));
        waveList.put(16.32672550356736,  new Wave(TANK_BEYAZ,    92,  15, 20, 16.32672550356736));
        waveList.put(16.33316879391135,  new Wave(UCAK_2,        82,  25, 15, 16.33316879391135));
        waveList.put(16.33731450303391,  new Wave(UCAK_2,        118, 15, 15, 16.33731450303391));
        waveList.put(16.342295900800966, new Wave(UCAK_1,        78,  30, 15, 16.342295900800966));
        waveList.put(16.346583442349505, new Wave(UCAK_2,        72,  30, 15, 16.346583442349505));
        waveList.put(16.35176559507872,  new Wave(TANK_BEYAZ,    112, 10, 20, 16.35176559507872));
        waveList.put(16.35653358028784,  new Wave(TANK_BEYAZ,    70,  25, 20, 16.35653358028784));
        waveList.put(16.365395061366886, new Wave(ASKER_ACIKMAVI,106, 24, 17, 16.365395061366886));
        waveList.put(16.36702921042301,  new Wave(ASKER_ACIKMAVI,86,  30, 17, 16.36702921042301));
        waveList.put(16.37348326839965,  new Wave(TANK_YESIL,    76,  25, 14, 16.37348326839965));
        waveList.put(16.37764421732717,  new Wave(TANK_BEYAZ,    80,  20, 20, 16.37764421732717));
        waveList.put(16.379423969803142, new Wave(ASKER_ACIKMAVI,92,  28, 17, 16.379423969803142));
        waveList.put(16.38110758975003,  new Wave(TANK_BEYAZ,    118, 9, 20, 16.38110758975003));
        waveList.put(16.385694523662522, new Wave(TANK_YESIL,    88,  20, 14, 16.385694523662522));
        waveList.put(16.39219204854013,  new Wave(ASKER_GRI,     96,  30, 12, 16.39219204854013));
        waveList.put(16.39297225155901,  new Wave(UCAK_2,        98,  20, 15, 16.39297225155901));
        waveList.put(16.39649939314575,  new Wave(UCAK_1,        92,  25, 15, 16.39649939314575));
        waveList.put(16.404377499737247, new Wave(TANK_BEYAZ,    94,  15, 20, 16.404377499737247));
        waveList.put(16.40859070531068,  new Wave(TANK_YESIL,    68,  30, 14, 16.40859070531068));
        waveList.put(16.413102758391847, new Wave(TANK_BEYAZ,    114, 10, 20, 16.413102758391847));
        waveList.put(16.42248453094296,  new Wave(UCAK_2,        84,  25, 15, 16.42248453094296));
        waveList.put(16.430991316643325, new Wave(ASKER_ACIKMAVI,108, 24, 17, 16.430991316643325));
        waveList.put(16.432052675312836, new Wave(TANK_BEYAZ,    64,  30, 20, 16.432052675312836));
        waveList.put(16.437264632037778, new Wave(UCAK_1,        80,  30, 15, 16.437264632037778));
        waveList.put(16.451309788839197, new Wave(UCAK_2,        74,  30, 15, 16.451309788839197));
        waveList.put(16.451501769766033, new Wave(ASKER_ACIKMAVI,88,  30, 17, 16.451501769766033));
        waveList.put(16.457326606623383, new Wave(ASKER_ACIKMAVI,94,  28, 17, 16.457326606623383));
        waveList.put(16.464990308809362, new Wave(TANK_BEYAZ,    72,  25, 20, 16.464990308809362));
        waveList.put(16.46520448046862,  new Wave(UCAK_2,        100, 20, 15, 16.46520448046862));
        // Highest ASKER_GRI key, health 98 at count 30. Later getWave calls for ASKER_GRI fall
        // back to this row once lastSkill has reached it.
        waveList.put(16.466243216757988, new Wave(ASKER_GRI,     98,  30, 12, 16.466243216757988));
        waveList.put(16.467938358853875, new Wave(TANK_YESIL,    90,  20, 14, 16.467938358853875));
        waveList.put(16.469931840729874, new Wave(TANK_BEYAZ,    82,  20, 20, 16.469931840729874));
        waveList.put(16.471690467641384, new Wave(TANK_YESIL,    78,  25, 14, 16.471690467641384));
        waveList.put(16.47337313417692,  new Wave(TANK_BEYAZ,    116, 10, 20, 16.47337313417692));
        waveList.put(16.474483242864906, new Wave(UCAK_1,        94,  25, 15, 16.474483242864906));
        waveList.put(16.480394594970747, new Wave(TANK_BEYAZ,    96,  15, 20, 16.480394594970747));
        waveList.put(16.495383902732843, new Wave(ASKER_ACIKMAVI,110, 24, 17, 16.495383902732843));
        waveList.put(16.50969852494632,  new Wave(UCAK_2,        86,  25, 15, 16.50969852494632));
        waveList.put(16.52131585273127,  new Wave(TANK_YESIL,    70,  30, 14, 16.52131585273127));
        waveList.put(16.52988821501482,  new Wave(UCAK_1,        82,  30, 15, 16.52988821501482));
        waveList.put(16.532613196513793, new Wave(TANK_BEYAZ,    118, 10, 20, 16.532613196513793));
        waveList.put(16.53358906546795,  new Wave(ASKER_ACIKMAVI,96,  28, 17, 16.53358906546795));
        waveList.put(16.5340759077282,   new Wave(ASKER_ACIKMAVI,90,  30, 17, 16.5340759077282));
        waveList.put(16.53600627378218,  new Wave(UCAK_2,        102, 20, 15, 16.53600627378218));
        waveList.put(16.54837449005878,  new Wave(TANK_YESIL,    92,  20, 14, 16.54837449005878));
        waveList.put(16.550825204735485, new Wave(UCAK_1,        96,  25, 15, 16.550825204735485));
        waveList.put(16.5532430971822,   new Wave(UCAK_2,        76,  30, 15, 16.5532430971822));
        waveList.put(16.55363375994154,  new Wave(TANK_BEYAZ,    66,  30, 20, 16.55363375994154));
        waveList.put(16.55484421518231,  new Wave(TANK_BEYAZ,    98,  15, 20, 16.55484421518231));
        waveList.put(16.558616198687783, new Wave(ASKER_ACIKMAVI,112, 24, 17, 16.558616198687783));
        waveList.put(16.559995448090834, new Wave(TANK_BEYAZ,    84,  20, 20, 16.559995448090834));
        waveList.put(16.56741113960405,  new Wave(TANK_YESIL,    80,  25, 14, 16.56741113960405));
        waveList.put(16.57047524308392,  new Wave(TANK_BEYAZ,    74,  25, 20, 16.57047524308392));
        waveList.put(16.594907420858586, new Wave(UCAK_2,        88,  25, 15, 16.594907420858586));
        waveList.put(16.60543318773843,  new Wave(UCAK_2,        104, 20, 15, 16.60543318773843));
        waveList.put(16.6082789898848,   new Wave(ASKER_ACIKMAVI,98,  28, 17, 16.6082789898848));
        waveList.put(16.61483508171132,  new Wave(ASKER_ACIKMAVI,92,  30, 17, 16.61483508171132));
        waveList.put(16.6202796857455,   new Wave(UCAK_1,        84,  30, 15, 16.6202796857455));
        waveList.put(16.620729280000788, new Wave(ASKER_ACIKMAVI,114, 24, 17, 16.620729280000788));
        waveList.put(16.625592992823314, new Wave(UCAK_1,        98,  25, 15, 16.625592992823314));
        waveList.put(16.62708067717751,  new Wave(TANK_YESIL,    94,  20, 14, 16.62708067717751));
        waveList.put(16.62778969929367,  new Wave(TANK_BEYAZ,    100, 15, 20, 16.62778969929367));
        waveList.put(16.63086521778851,  new Wave(TANK_YESIL,    72,  30, 14, 16.63086521778851));
        waveList.put(16.64793971383115,  new Wave(TANK_BEYAZ,    86,  20, 20, 16.64793971383115));
        waveList.put(16.652528485409842, new Wave(UCAK_2,        78,  30, 15, 16.652528485409842));
        waveList.put(16.66076809495859,  new Wave(TANK_YESIL,    82,  25, 14, 16.66076809495859));
        waveList.put(16.67158501107252,  new Wave(TANK_BEYAZ,    68,  30, 20, 16.67158501107252));
        waveList.put(16.673146907773454, new Wave(TANK_BEYAZ,    76,  25, 20, 16.673146907773454));
        waveList.put(16.673537603538435, new Wave(UCAK_2,        106, 20, 15, 16.673537603538435));
        waveList.put(16.678201347091978, new Wave(UCAK_2,        90,  25, 15, 16.678201347091978));
        waveList.put(16.68145992323738,  new Wave(ASKER_ACIKMAVI,100, 28, 17, 16.68145992323738));
        waveList.put(16.68176207887335,  new Wave(ASKER_ACIKMAVI,116, 24, 17, 16.68176207887335));
        waveList.put(16.69385736391031,  new Wave(ASKER_ACIKMAVI,94,  30, 17, 16.69385736391031));
        waveList.put(16.69929062301115,  new Wave(TANK_BEYAZ,    102, 15, 20, 16.69929062301115));
        waveList.put(16.704129768208997, new Wave(TANK_YESIL,    96,  20, 14, 16.704129768208997));
        waveList.put(16.708544099702817, new Wave(UCAK_1,        86,  30, 15, 16.708544099702817));
        waveList.put(16.733862092128128, new Wave(TANK_BEYAZ,    88,  20, 20, 16.733862092128128));
        waveList.put(16.73741284955291,  new Wave(TANK_YESIL,    74,  30, 14, 16.73741284955291));
        waveList.put(16.74036896476753,  new Wave(UCAK_2,        108, 20, 15, 16.74036896476753));
        waveList.put(16.741751530784146, new Wave(ASKER_ACIKMAVI,118, 24, 17, 16.741751530784146));
        waveList.put(16.74930004748067,  new Wave(UCAK_2,        80,  30, 15, 16.74930004748067));
        waveList.put(16.75187526471175,  new Wave(TANK_YESIL,    84,  25, 14, 16.75187526471175));
        waveList.put(16.75319163352707,  new Wave(ASKER_ACIKMAVI,102, 28, 17, 16.75319163352707));
        waveList.put(16.759664488535865, new Wave(UCAK_2,        92,  25, 15, 16.759664488535865));
        waveList.put(16.769403091162083, new Wave(TANK_BEYAZ,    104, 15, 20, 16.769403091162083));
        waveList.put(16.771215894891885, new Wave(ASKER_ACIKMAVI,96,  30, 17, 16.771215894891885));
        waveList.put(16.773151472075213, new Wave(TANK_BEYAZ,    78,  25, 20, 16.773151472075213));
        waveList.put(16.779590104431005, new Wave(TANK_YESIL,    98,  20, 14, 16.779590104431005));
        waveList.put(16.786116899390013, new Wave(TANK_BEYAZ,    70,  30, 20, 16.786116899390013));
        waveList.put(16.794779265831735, new Wave(UCAK_1,        88,  30, 15, 16.794779265831735));
        waveList.put(16.80597399303154,  new Wave(UCAK_2,        110, 20, 15, 16.80597399303154));
        waveList.put(16.81785346606912,  new Wave(TANK_BEYAZ,    90,  20, 20, 16.81785346606912));
        waveList.put(16.823530406673132, new Wave(ASKER_ACIKMAVI,104, 28, 17, 16.823530406673132));
        waveList.put(16.8381800021843,   new Wave(TANK_BEYAZ,    106, 15, 20, 16.8381800021843));
        waveList.put(16.839375597930584, new Wave(UCAK_2,        94,  25, 15, 16.839375597930584));
        waveList.put(16.84083853614177,  new Wave(TANK_YESIL,    86,  25, 14, 16.84083853614177));
        waveList.put(16.841118869727367, new Wave(TANK_YESIL,    76,  30, 14, 16.841118869727367));
        waveList.put(16.84368194236916,  new Wave(UCAK_2,        82,  30, 15, 16.84368194236916));
        waveList.put(16.846979290401958, new Wave(ASKER_ACIKMAVI,98,  30, 17, 16.846979290401958));
        waveList.put(16.87039688416306,  new Wave(UCAK_2,        112, 20, 15, 16.87039688416306));
        waveList.put(16.870624001260524, new Wave(TANK_BEYAZ,    80,  25, 20, 16.870624001260524));
        waveList.put(16.879076398066168, new Wave(UCAK_1,        90,  30, 15, 16.879076398066168));
        waveList.put(16.892529311855935, new Wave(ASKER_ACIKMAVI,106, 28, 17, 16.892529311855935));
        waveList.put(16.89742210440495,  new Wave(TANK_BEYAZ,    72,  30, 20, 16.89742210440495));
        waveList.put(16.899998725451535, new Wave(TANK_BEYAZ,    92,  20, 20, 16.899998725451535));
        waveList.put(16.905671287892474, new Wave(TANK_BEYAZ,    108, 15, 20, 16.905671287892474));
        waveList.put(16.91740845339987,  new Wave(UCAK_2,        96,  25, 15, 16.91740845339987));
        waveList.put(16.921212007072608, new Wave(ASKER_ACIKMAVI,100, 30, 17, 16.921212007072608));
        waveList.put(16.927756492622507, new Wave(TANK_YESIL,    88,  25, 14, 16.927756492622507));
        waveList.put(16.933679487061468, new Wave(UCAK_2,        114, 20, 15, 16.933679487061468));
        waveList.put(16.935789351898254, new Wave(UCAK_2,        84,  30, 15, 16.935789351898254));
        waveList.put(16.942130920076185, new Wave(TANK_YESIL,    78,  30, 14, 16.942130920076185));
        waveList.put(16.960238442057197, new Wave(ASKER_ACIKMAVI,108, 28, 17, 16.960238442057197));
        waveList.put(16.961520695232398, new Wave(UCAK_1,        92,  30, 15, 16.961520695232398));
        waveList.put(16.96568955365235,  new Wave(TANK_BEYAZ,    82,  25, 20, 16.96568955365235));
        waveList.put(16.97192413124369,  new Wave(TANK_BEYAZ,    110, 15, 20, 16.97192413124369));
        waveList.put(16.98037728243855,  new Wave(TANK_BEYAZ,    94,  20, 20, 16.98037728243855));
        waveList.put(16.99383226880438,  new Wave(UCAK_2,        98,  25, 15, 16.99383226880438));
        waveList.put(16.99397467191293,  new Wave(ASKER_ACIKMAVI,102, 30, 17, 16.99397467191293));
        waveList.put(16.99586146697915,  new Wave(UCAK_2,        116, 20, 15, 16.99586146697915));
        waveList.put(17.005677464818913, new Wave(TANK_BEYAZ,    74,  30, 20, 17.005677464818913));
        waveList.put(17.012721070298976, new Wave(TANK_YESIL,    90,  25, 14, 17.012721070298976));
        waveList.put(17.0257293258526,   new Wave(UCAK_2,        86,  30, 15, 17.0257293258526));
        waveList.put(17.026705132528438, new Wave(ASKER_ACIKMAVI,110, 28, 17, 17.026705132528438));
        waveList.put(17.03698316448109,  new Wave(TANK_BEYAZ,    112, 15, 20, 17.03698316448109));
        waveList.put(17.040585426572342, new Wave(TANK_YESIL,    80,  30, 14, 17.040585426572342));
        waveList.put(17.042191858581955, new Wave(UCAK_1,        94,  30, 15, 17.042191858581955));
        waveList.put(17.05698045484957,  new Wave(UCAK_2,        118, 20, 15, 17.05698045484957));
        waveList.put(17.058464145395916, new Wave(TANK_BEYAZ,    84,  25, 20, 17.058464145395916));
        waveList.put(17.05906353292264,  new Wave(TANK_BEYAZ,    96,  20, 20, 17.05906353292264));
        waveList.put(17.06532437980414,  new Wave(ASKER_ACIKMAVI,104, 30, 17, 17.06532437980414));
        waveList.put(17.068712062636465, new Wave(UCAK_2,        100, 25, 15, 17.068712062636465));
        waveList.put(17.09197415957419,  new Wave(ASKER_ACIKMAVI,112, 28, 17, 17.09197415957419));
        waveList.put(17.095818142582303, new Wave(TANK_YESIL,    92,  25, 14, 17.095818142582303));
        waveList.put(17.10089064973989,  new Wave(TANK_BEYAZ,    114, 15, 20, 17.10089064973989));
        waveList.put(17.111045668740225, new Wave(TANK_BEYAZ,    76,  30, 20, 17.111045668740225));
        waveList.put(17.113601529924942, new Wave(UCAK_2,        88,  30, 15, 17.113601529924942));
        waveList.put(17.121164554834657, new Wave(UCAK_1,        96,  30, 15, 17.121164554834657));
        waveList.put(17.135314962656402, new Wave(ASKER_ACIKMAVI,106, 30, 17, 17.135314962656402));
        waveList.put(17.136127270315107, new Wave(TANK_BEYAZ,    98,  20, 20, 17.136127270315107));
        waveList.put(17.136608707426454, new Wave(TANK_YESIL,    82,  30, 14, 17.136608707426454));
        waveList.put(17.142108990383157, new Wave(UCAK_2,        102, 25, 15, 17.142108990383157));
        waveList.put(17.149055601693522, new Wave(TANK_BEYAZ,    86,  25, 20, 17.149055601693522));
        waveList.put(17.156087921740955, new Wave(ASKER_ACIKMAVI,114, 28, 17, 17.156087921740955));
        waveList.put(17.163686643945937, new Wave(TANK_BEYAZ,    116, 15, 20, 17.163686643945937));
        waveList.put(17.17712804178033,  new Wave(TANK_YESIL,    94,  25, 14, 17.17712804178033));
        // Highest UCAK_1 key, health 98 at count 30. Above it, getWave(UCAK_1) returns this row
        // again and leaves lastSkill unchanged.
        waveList.put(17.1985088314745,   new Wave(UCAK_1,        98,  30, 15, 17.1985088314745));
        waveList.put(17.199498909601164, new Wave(UCAK_2,        90,  30, 15, 17.199498909601164));
        waveList.put(17.203997233406223, new Wave(ASKER_ACIKMAVI,108, 30, 17, 17.203997233406223));
        waveList.put(17.21163405752973,  new Wave(TANK_BEYAZ,    100, 20, 20, 17.21163405752973));
        waveList.put(17.213676724312105, new Wave(TANK_BEYAZ,    78,  30, 20, 17.213676724312105));
        waveList.put(17.214080644614498, new Wave(UCAK_2,        104, 25, 15, 17.214080644614498));
        waveList.put(17.219086605248034, new Wave(ASKER_ACIKMAVI,116, 28, 17, 17.219086605248034));
        waveList.put(17.22540914961834,  new Wave(TANK_BEYAZ,    118, 15, 20, 17.22540914961834));
        waveList.put(17.23031794757688,  new Wave(TANK_YESIL,    84,  30, 14, 17.23031794757688));
        waveList.put(17.23756431016875,  new Wave(TANK_BEYAZ,    88,  25, 20, 17.23756431016875));
        waveList.put(17.25672602580691,  new Wave(TANK_YESIL,    96,  25, 14, 17.25672602580691));
        waveList.put(17.271419207624774, new Wave(ASKER_ACIKMAVI,110, 30, 17, 17.271419207624774));
        waveList.put(17.281008335276873, new Wave(ASKER_ACIKMAVI,118, 28, 17, 17.281008335276873));
        waveList.put(17.283508281072216, new Wave(UCAK_2,        92,  30, 15, 17.283508281072216));
        waveList.put(17.28468132648658,  new Wave(UCAK_2,        106, 25, 15, 17.28468132648658));
        waveList.put(17.28564556212874,  new Wave(TANK_BEYAZ,    102, 20, 20, 17.28564556212874));
        waveList.put(17.31370924412154,  new Wave(TANK_BEYAZ,    80,  30, 20, 17.31370924412154));
        waveList.put(17.3218220585002,   new Wave(TANK_YESIL,    86,  30, 14, 17.3218220585002));
        waveList.put(17.324083889560313, new Wave(TANK_BEYAZ,    90,  25, 20, 17.324083889560313));
        waveList.put(17.334682696766013, new Wave(TANK_YESIL,    98,  25, 14, 17.334682696766013));
        waveList.put(17.337626305158132, new Wave(ASKER_ACIKMAVI,112, 30, 17, 17.337626305158132));
        waveList.put(17.35396229186582,  new Wave(UCAK_2,        108, 25, 15, 17.35396229186582));
        waveList.put(17.3582198589239,   new Wave(TANK_BEYAZ,    104, 20, 20, 17.3582198589239));
        waveList.put(17.365710858591562, new Wave(UCAK_2,        94,  30, 15, 17.365710858591562));
        waveList.put(17.40266153392031,  new Wave(ASKER_ACIKMAVI,114, 30, 17, 17.40266153392031));
        waveList.put(17.408701784914303, new Wave(TANK_BEYAZ,    92,  25, 20, 17.408701784914303));
        waveList.put(17.411222439165137, new Wave(TANK_YESIL,    88,  30, 14, 17.411222439165137));
        waveList.put(17.411271570987513, new Wave(TANK_BEYAZ,    82,  30, 20, 17.411271570987513));
        waveList.put(17.42197197486902,  new Wave(UCAK_2,        110, 25, 15, 17.42197197486902));
        waveList.put(17.429411703752915, new Wave(TANK_BEYAZ,    106, 20, 20, 17.429411703752915));
        waveList.put(17.44618272630834,  new Wave(UCAK_2,        96,  30, 15, 17.44618272630834));
        waveList.put(17.46656565770175,  new Wave(ASKER_ACIKMAVI,116, 30, 17, 17.46656565770175));
        waveList.put(17.488756191261285, new Wave(UCAK_2,        112, 25, 15, 17.488756191261285));
        waveList.put(17.49149979876157,  new Wave(TANK_BEYAZ,    94,  25, 20, 17.49149979876157));
        waveList.put(17.49861365146308,  new Wave(TANK_YESIL,    90,  30, 14, 17.49861365146308));
        waveList.put(17.499272781664594, new Wave(TANK_BEYAZ,    108, 20, 20, 17.499272781664594));
        waveList.put(17.506482768070097, new Wave(TANK_BEYAZ,    84,  30, 20, 17.506482768070097));
        waveList.put(17.524995261447007, new Wave(UCAK_2,        98,  30, 15, 17.524995261447007));
        // Highest ASKER_ACIKMAVI key, health 118 at count 30: log(30 + 3 * PI) is about 3.674,
        // times about 4.771, giving about 17.529.
        waveList.put(17.52937734963305,  new Wave(ASKER_ACIKMAVI,118, 30, 17, 17.52937734963305));
        waveList.put(17.554358323851154, new Wave(UCAK_2,        114, 25, 15, 17.554358323851154));
        waveList.put(17.567851932330683, new Wave(TANK_BEYAZ,    110, 20, 20, 17.567851932330683));
        waveList.put(17.572554566368602, new Wave(TANK_BEYAZ,    96,  25, 20, 17.572554566368602));
        waveList.put(17.584084021396567, new Wave(TANK_YESIL,    92,  30, 14, 17.584084021396567));
        waveList.put(17.599453492461862, new Wave(TANK_BEYAZ,    86,  30, 20, 17.599453492461862));
        waveList.put(17.602215514732336, new Wave(UCAK_2,        100, 30, 15, 17.602215514732336));
        waveList.put(17.61881949176186,  new Wave(UCAK_2,        116, 25, 15, 17.61881949176186));
        waveList.put(17.63519535514691,  new Wave(TANK_BEYAZ,    112, 20, 20, 17.63519535514691));
        waveList.put(17.65193798198247,  new Wave(TANK_BEYAZ,    98,  25, 20, 17.65193798198247));
        waveList.put(17.667716175607904, new Wave(TANK_YESIL,    94,  30, 14, 17.667716175607904));
        waveList.put(17.677906553140826, new Wave(UCAK_2,        102, 30, 15, 17.677906553140826));
        waveList.put(17.682178705232758, new Wave(UCAK_2,        118, 25, 15, 17.682178705232758));
        waveList.put(17.690286768338222, new Wave(TANK_BEYAZ,    88,  30, 20, 17.690286768338222));
        waveList.put(17.701346796180477, new Wave(TANK_BEYAZ,    114, 20, 20, 17.701346796180477));
        waveList.put(17.729717582011478, new Wave(TANK_BEYAZ,    100, 25, 20, 17.729717582011478));
        waveList.put(17.749587521417954, new Wave(TANK_YESIL,    96,  30, 14, 17.749587521417954));
        waveList.put(17.752127769368677, new Wave(UCAK_2,        104, 30, 15, 17.752127769368677));
        waveList.put(17.766347718858682, new Wave(TANK_BEYAZ,    116, 20, 20, 17.766347718858682));
        waveList.put(17.779078673213657, new Wave(TANK_BEYAZ,    90,  30, 20, 17.779078673213657));
        waveList.put(17.805956890259267, new Wave(TANK_BEYAZ,    102, 25, 20, 17.805956890259267));
        waveList.put(17.824935161820964, new Wave(UCAK_2,        106, 30, 15, 17.824935161820964));
        // Highest TANK_YESIL key, health 98 at count 30: log(30 + 6 * PI) is about 3.889, times
        // log(98) about 4.585, giving about 17.83.
        waveList.put(17.82977067736525,  new Wave(TANK_YESIL,    98,  30, 14, 17.82977067736525));
        waveList.put(17.83023746006658,  new Wave(TANK_BEYAZ,    118, 20, 20, 17.83023746006658));
        waveList.put(17.865918948765945, new Wave(TANK_BEYAZ,    92,  30, 20, 17.865918948765945));
        waveList.put(17.88071572963445,  new Wave(TANK_BEYAZ,    104, 25, 20, 17.88071572963445));
        waveList.put(17.896381588428838, new Wave(UCAK_2,        108, 30, 15, 17.896381588428838));
        waveList.put(17.9508915459642,   new Wave(TANK_BEYAZ,    94,  30, 20, 17.9508915459642));
        waveList.put(17.954050504167878, new Wave(TANK_BEYAZ,    106, 25, 20, 17.954050504167878));
        waveList.put(17.966516997176605, new Wave(UCAK_2,        110, 30, 15, 17.966516997176605));
        waveList.put(18.02601445466839,  new Wave(TANK_BEYAZ,    108, 25, 20, 18.02601445466839));
        waveList.put(18.034075112801627, new Wave(TANK_BEYAZ,    96,  30, 20, 18.034075112801627));
        waveList.put(18.03538863585709,  new Wave(UCAK_2,        112, 30, 15, 18.03538863585709));
        waveList.put(18.0966578909197,   new Wave(TANK_BEYAZ,    110, 25, 20, 18.0966578909197));
        waveList.put(18.10304124326153,  new Wave(UCAK_2,        114, 30, 15, 18.10304124326153));
        waveList.put(18.115543431735244, new Wave(TANK_BEYAZ,    98,  30, 20, 18.115543431735244));
        waveList.put(18.166028402955153, new Wave(TANK_BEYAZ,    112, 25, 20, 18.166028402955153));
        waveList.put(18.16951722374159,  new Wave(UCAK_2,        116, 30, 15, 18.16951722374159));
        waveList.put(18.195365812930252, new Wave(TANK_BEYAZ,    100, 30, 20, 18.195365812930252));
        waveList.put(18.23417105363248,  new Wave(TANK_BEYAZ,    114, 25, 20, 18.23417105363248));
        // Highest UCAK_2 key, health 118 at count 30. From here to the end, only TANK_BEYAZ rows
        // remain.
        waveList.put(18.234856806849326, new Wave(UCAK_2,        118, 30, 15, 18.234856806849326));
        waveList.put(18.27360744856131,  new Wave(TANK_BEYAZ,    102, 30, 20, 18.27360744856131));
        waveList.put(18.301128554460277, new Wave(TANK_BEYAZ,    116, 25, 20, 18.301128554460277));
        waveList.put(18.350329732708786, new Wave(TANK_BEYAZ,    104, 30, 20, 18.350329732708786));
        waveList.put(18.36694142639432,  new Wave(TANK_BEYAZ,    118, 25, 20, 18.36694142639432));
        waveList.put(18.42559055078286,  new Wave(TANK_BEYAZ,    106, 30, 20, 18.42559055078286));
        waveList.put(18.499444541893745, new Wave(TANK_BEYAZ,    108, 30, 20, 18.499444541893745));
        waveList.put(18.57194333714693,  new Wave(TANK_BEYAZ,    110, 30, 20, 18.57194333714693));
        waveList.put(18.643135776466774, new Wave(TANK_BEYAZ,    112, 30, 20, 18.643135776466774));
        waveList.put(18.713068106229017, new Wave(TANK_BEYAZ,    114, 30, 20, 18.713068106229017));
        waveList.put(18.7817841597051,   new Wave(TANK_BEYAZ,    116, 30, 20, 18.7817841597051));
        // Largest key in the whole map, TANK_BEYAZ at health 118 and count 30. Once getWave has
        // raised lastSkill to this value, every type's getWave call returns its own highest row
        // without advancing.
        waveList.put(18.84932552208159,  new Wave(TANK_BEYAZ,    118, 30, 20, 18.84932552208159));
    }

    /**
     * Picks a table row for the given type using the shared lastSkill. A type with no rows in the
     * map leaves reWave null. Example after resetFactory: the smallest key of all is ASKER_YESIL
     * count 5, health 2, at log(2) * log(5), about 0.693 * 1.609 = 1.116, so getWave(ASKER_YESIL)
     * returns it. The next call takes count 10, health 2, about 0.693 * 2.303 = 1.596, which sorts
     * below count 5, health 4 at about 2.231.
     */
    public Wave getWave(Enums.GameObjects enemyType) {
        Wave reWave = null;
        // Copies the keys out so they can be sorted. Arrays.sort on an Object array compares the
        // elements by their natural order, which for Double is numeric.
        Object[] skills = getWaveList().keySet().toArray();
        // Keys sort ascending, so this picks the smallest skill above lastSkill for the given type.
        // If there is none, the type's highest row is given again and lastSkill stays.
        Arrays.sort(skills);
        for (Object key : skills) {
            Double skill = (Double) key;
            // Rows of other types are passed over without touching lastSkill. Their keys still
            // count, though: if an earlier call picked a high row for another type, this type's
            // lower rows now fail the test below.
            if (enemyType.equals(getWaveList().get(skill).getEnemyType())) {
                // Set on every match, not only on a hit. If no key passes lastSkill, the last
                // match seen, which is the type's largest key, is what comes back.
                reWave = getWaveList().get(skill);
                if (skill > lastSkill) {
                    // Only a strictly higher key advances the progression; a key equal to
                    // lastSkill counts as already used.
                    lastSkill = skill;
                    break;
                }
            }
        }
        return reWave;
    }

    // Builds the first wave whose skill, log(count) * log(health), exceeds the last one.
    public Wave getWaveAuto(Enums.GameObjects enemyType) {
        // Returns null when no health below the ceiling yields a product over lastSkill. For
        // example, ASKER_YESIL tops out near log(22) * log(198), about 16.35, so after getWave has
        // raised lastSkill past that value, this method finds nothing for that type.
        Wave reWave = null;
        boolean found = false;
        // Health starts at lastHealth rather than 2, so healths below it are not revisited. The
        // step and the ceiling of 100 steps both come from waveHealthIncrements, which gives a
        // step of 2 and a ceiling of 200 for every type.
        for (int health = lastHealth; health < waveHealthIncrements.get(enemyType) * 100; health += waveHealthIncrements.get(enemyType)) {
            // Counts restart at the type's count step for each health and stay below 30. For
            // example, a step of 7 gives counts 7, 14, 21 and 28.
            for (int count = waveCountIncrements.get(enemyType); count < 30; count += waveCountIncrements.get(enemyType)) {
                // There is no n * PI term here, so a wave built here has a different skill from
                // the table row with the same type, count and health. Both skills are still
                // compared against the same lastSkill.
                Double skill = Math.log(count) * Math.log(health);
                // Example after resetFactory for ASKER_YESIL (count step 11): health 0 gives
                // negative infinity. Health 2, count 11 gives about 0.693 * 2.398 = 1.662 and is
                // chosen. The next call starts again at health 2: count 11 no longer passes, and
                // count 22 gives about 2.143 and is chosen. The call after that moves to health 4,
                // count 11, about 3.324.
                if (skill > lastSkill) {
                    // The coin comes from waveCoins, unlike the table rows, which carry the coin
                    // passed for their series.
                    reWave = new Wave(enemyType, health, count, waveCoins.get(enemyType).intValue(), skill);
                    lastSkill = skill;
                    // Stores the chosen health itself, not the next one, so the next call first
                    // retries this health with its larger counts.
                    lastHealth = health;
                    found = true;
                }
                // The first qualifying pair in scan order wins: lower health first, then lower
                // count. A later health with a smaller count can hold a smaller qualifying
                // product, so the result is not always the smallest skill above lastSkill.
                if (found) break;
            }
            if (found) break;
        }
        return reWave;
    }

    /**
     * Makes one Spawn for each unit of the wave's count, all identical: the shared slaveDelay, the
     * wave's health and coin, and the type's speed from waveSpeeds. A count of 0 gives an empty
     * list.
     */
    public List<Spawn> getSpawnList(Wave wave) {
        List<Spawn> spawnList = new ArrayList<Spawn>();
        for (int i = 0; i < wave.getCount(); i++)
            spawnList.add(new Spawn(slaveDelay, wave.getHealth(), wave.getCoin(),
                    waveSpeeds.get(wave.getEnemyType()), wave.getEnemyType()));
        return spawnList;
    }

    /**
     * Copies the spawns into a new LinkedList and pairs them with the current masterDelay; the
     * ArrayList from getSpawnList is not kept.
     */
    public SpawnMaster getSpawnMaster(Wave wave) {
        return new SpawnMaster(masterDelay, new LinkedList<Spawn>(getSpawnList(wave)));
    }

    /**
     * Goes through getWave, so each call moves the shared lastSkill forward while the type still
     * has a higher row in the table.
     */
    public SpawnMaster getSpawnMaster(Enums.GameObjects enemyType) {
        return getSpawnMaster(getWave(enemyType));
    }

    /**
     * Chooses one type uniformly at random. Math.random() is below 1, so the index runs from 0 to
     * size - 1; with three types, a draw of 0.7 gives index 2. The list needs at least one
     * element. The wave comes from getWaveAuto, so it is computed from the tables rather than
     * taken from the map.
     */
    public SpawnMaster getSpawnMaster(List<Enums.GameObjects> enemyTypes) {
        return getSpawnMaster(getWaveAuto(enemyTypes.get((int) (Math.random() * enemyTypes.size()))));
    }

    /**
     * Creates the factory on the first call and returns that same object afterwards. lastSkill and
     * lastHealth live on it, so all code using getInstance shares one progression, while a factory
     * made with new keeps its own.
     */
    public static WaveFactory getInstance() {
        if (instance == null) instance = new WaveFactory();
        return instance;
    }

    /**
     * Restarts the progression only. The built wave map, the two delays and the per-type tables
     * are kept, so the next getWave or getWaveAuto call starts again from the lowest wave for its
     * type.
     */
    public void resetFactory() {
        lastSkill = 0.0;
        lastHealth = 0;
    }
}
