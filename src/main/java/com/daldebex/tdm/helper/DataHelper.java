/*
 * Keeps one lazily created holder of the game's Preferences and seeds default values when it is
 * constructed.
 */
package com.daldebex.tdm.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.daldebex.tdm.game.levels.LevelManager;

public class DataHelper {

	static DataHelper instance;
	Preferences prefs;

	public static DataHelper getInstance() {
		if (instance == null) {
			instance = new DataHelper();
		}
		return instance;
	}

    public DataHelper() {
		prefs = Gdx.app.getPreferences("ClashDefenseWW");
		loadDefaults();
	}

	public Preferences getPref() {
		return prefs;
	}

	/**
	 * Writes only keys that are missing, so saved settings and progress survive, and flush then
	 * persists the result.
	 */
	public void loadDefaults() {
		final String SOUND_PREF = "sound_active";
		final String MUSIC_PREF = "music_active";
		final String LEVEL_OPEN_PREF = "level_%s_open";
		final String LEVEL_USERSCORE_PREF = "level_%s_userscore";
		final String MAX_LEVEL_PREF = "max_level";

		if (!prefs.contains(SOUND_PREF)) {
			prefs.putBoolean(SOUND_PREF, true);
		}
		if (!prefs.contains(MUSIC_PREF)) {
			prefs.putBoolean(MUSIC_PREF, true);
		}
		// With a fresh store and a levelSize of 3, level 1 opens while levels 2 and 3 stay locked,
		// and each score starts at 0. A score key is written only when its open key is missing.
		for (int i = 1; i <= LevelManager.levelSize; i++) {
			if (!prefs.contains(String.format(LEVEL_OPEN_PREF, i))) {
				prefs.putBoolean(String.format(LEVEL_OPEN_PREF, i), i==1);
                prefs.putInteger(String.format(LEVEL_USERSCORE_PREF, i), 0);
			}
		}
		if (!prefs.contains(MAX_LEVEL_PREF)) {
			prefs.putInteger(MAX_LEVEL_PREF, 0);
		}
		prefs.flush();
	}
}
