/*
 * Hands out levels by zero-based index through one shared manager. getLevel creates the matching
 * level constructor the first time an index is requested, keeps it in lMap, and from then on asks
 * that same constructor for its level object. Whatever a constructor keeps between calls therefore
 * lives as long as the manager. Callers reach the manager through getInstance, which creates it on
 * first use.
 */
package com.daldebex.tdm.game.levels;

import java.util.HashMap;

public class LevelManager {
	/**
	 * Created lazily by getInstance and then reused for the life of the class.
	 */
	static LevelManager instance;
	/**
	 * Equals the number of cases in getLevel, indexes 0 through 99; nothing in this class reads
	 * it.
	 */
	public static final Integer levelSize = 100;

	/**
	 * Cache of constructors keyed by the requested index, not by the level number; a key gets its
	 * entry on the first getLevel call for it and keeps it.
	 */
	private HashMap<Integer, ILevelConstructor> lMap = new HashMap<Integer, ILevelConstructor>();

	/**
	 * Index n yields level n+1, e.g. getLevel(96) builds a Level97 once and returns its
	 * getLevelObject result on every call. A null index passes the cache lookup as absent, then
	 * throws NullPointerException when the switch unboxes it.
	 */
	public Level getLevel(Integer index) {
		// Only a missing entry triggers construction; a stored constructor is never replaced.
		if (lMap.get(index) == null) {
			ILevelConstructor lvlObj;
			switch (index) {
				case 0:
					lvlObj = new Level1();
					break;
				case 1:
					lvlObj = new Level2();
					break;
				case 2:
					lvlObj = new Level3();
					break;
				case 3:
					lvlObj = new Level4();
					break;
				case 4:
					lvlObj = new Level5();
					break;
				case 5:
					lvlObj = new Level6();

					break;
				case 6:
					lvlObj = new Level7();

					break;

				case 7:
					lvlObj = new Level8();
					break;

				case 8:
					lvlObj = new Level9();
					break;

				case 9:
					lvlObj = new Level10();
					break;

				case 10:
					lvlObj = new Level11();
					break;

				case 11:
					lvlObj = new Level12();
					break;

				case 12:
					lvlObj = new Level13();
					break;

				case 13:
					lvlObj = new Level14();
					break;

				case 14:
					lvlObj = new Level15();
					break;

				case 15:
					lvlObj = new Level16();
					break;

				case 16:
					lvlObj = new Level17();
					break;

				case 17:
					lvlObj = new Level18();
					break;

				case 18:
					lvlObj = new Level19();
					break;

				case 19:
					lvlObj = new Level20();
					break;

				case 20:
					lvlObj = new Level21();
					break;

				case 21:
					lvlObj = new Level22();
					break;

				case 22:
					lvlObj = new Level23();
					break;

				case 23:
					lvlObj = new Level24();
					break;

				case 24:
					lvlObj = new Level25();
					break;
				case 25:
					lvlObj = new Level26();
					break;
				case 26:
					lvlObj = new Level27();
					break;
				case 27:
					lvlObj = new Level28();
					break;
				case 28:
					lvlObj = new Level29();
					break;
				case 29:
					lvlObj = new Level30();
					break;
				case 30:
					lvlObj = new Level31();
					break;
				case 31:
					lvlObj = new Level32();
					break;
				case 32:
					lvlObj = new Level33();
					break;
				case 33:
					lvlObj = new Level34();
					break;
				case 34:
					lvlObj = new Level35();
					break;
				case 35:
					lvlObj = new Level36();
					break;
				case 36:
					lvlObj = new Level37();
					break;
				case 37:
					lvlObj = new Level38();
					break;
				case 38:
					lvlObj = new Level39();
					break;
				case 39:
					lvlObj = new Level40();
					break;
				case 40:
					lvlObj = new Level41();
					break;
				case 41:
					lvlObj = new Level42();
					break;
				case 42:
					lvlObj = new Level43();
					break;
				case 43:
					lvlObj = new Level44();
					break;
				case 44:
					lvlObj = new Level45();
					break;
				case 45:
					lvlObj = new Level46();
					break;
				case 46:
					lvlObj = new Level47();
					break;
				case 47:
					lvlObj = new Level48();
					break;
				case 48:
					lvlObj = new Level49();
					break;
				case 49:
					lvlObj = new Level50();
					break;
				case 50:
					lvlObj = new Level51();
					break;
				case 51:
					lvlObj = new Level52();
					break;
				case 52:
					lvlObj = new Level53();
					break;
				case 53:
					lvlObj = new Level54();
					break;
				case 54:
					lvlObj = new Level55();
					break;
				case 55:
					lvlObj = new Level56();
					break;
				case 56:
					lvlObj = new Level57();
					break;
				case 57:
					lvlObj = new Level58();
					break;
				case 58:
					lvlObj = new Level59();
					break;
				case 59:
					lvlObj = new Level60();
					break;
				case 60:
					lvlObj = new Level61();
					break;
				case 61:
					lvlObj = new Level62();
					break;
				case 62:
					lvlObj = new Level63();
					break;
				case 63:
					lvlObj = new Level64();
					break;
				case 64:
					lvlObj = new Level65();
					break;
				case 65:
					lvlObj = new Level66();
					break;
				case 66:
					lvlObj = new Level67();
					break;
				case 67:
					lvlObj = new Level68();
					break;
				case 68:
					lvlObj = new Level69();
					break;
				case 69:
					lvlObj = new Level70();
					break;
				case 70:
					lvlObj = new Level71();
					break;
				case 71:
					lvlObj = new Level72();
					break;
				case 72:
					lvlObj = new Level73();
					break;
				case 73:
					lvlObj = new Level74();
					break;
				case 74:
					lvlObj = new Level75();
					break;
				case 75:
					lvlObj = new Level76();
					break;
				case 76:
					lvlObj = new Level77();
					break;
				case 77:
					lvlObj = new Level78();
					break;
				case 78:
					lvlObj = new Level79();
					break;
				case 79:
					lvlObj = new Level80();
					break;
				case 80:
					lvlObj = new Level81();
					break;
				case 81:
					lvlObj = new Level82();
					break;
				case 82:
					lvlObj = new Level83();
					break;
				case 83:
					lvlObj = new Level84();
					break;
				case 84:
					lvlObj = new Level85();
					break;
				case 85:
					lvlObj = new Level86();
					break;
				case 86:
					lvlObj = new Level87();
					break;
				case 87:
					lvlObj = new Level88();
					break;
				case 88:
					lvlObj = new Level89();
					break;
				case 89:
					lvlObj = new Level90();
					break;
				case 90:
					lvlObj = new Level91();
					break;
				case 91:
					lvlObj = new Level92();
					break;
				case 92:
					lvlObj = new Level93();
					break;
				case 93:
					lvlObj = new Level94();
					break;
				case 94:
					lvlObj = new Level95();
					break;
				case 95:
					lvlObj = new Level96();
					break;
				case 96:
					lvlObj = new Level97();
					break;
				case 97:
					lvlObj = new Level98();
					break;
				case 98:
					lvlObj = new Level99();
					break;
				case 99:
					lvlObj = new Level100();
					break;
				// Any index outside 0..99 caches its own new Level1 under that index, so
				// getLevel(150) and getLevel(0) end up with two separate Level1 instances.
				default: // Geçersiz index verildiğinde ilk level.
					lvlObj = new Level1();
			}
			// Stored before use so later calls for this index skip the switch.
			lMap.put(index, lvlObj);
		}
		// Always delegates to the constructor, so its per-call work, such as regenerating waves in
		// the levels shown, runs on every request even when cached.
		return lMap.get(index).getLevelObject();
	}
	
	/**
	 * Lazy singleton: the first call creates the manager, and every later call returns the same
	 * object with the same cache.
	 */
	public static LevelManager getInstance() {
		if (instance == null) {
			instance = new LevelManager();
		}
		return instance;
	}
}
