/*
 * Keeps the music and sound on/off flags in static fields and writes each change to the
 * preferences object from DataHelper under "music_active" and "sound_active". loadSettings must
 * run before the getters return stored values, and TdmGame.create calls it first.
 */
package com.daldebex.tdm;

import com.daldebex.tdm.helper.DataHelper;

public class Settings {

    private static boolean musicActive;
    private static boolean soundActive;

    public static boolean isMusicActive() {
        return musicActive;
    }

    public static void setMusicActive(boolean musicActive) {
        Settings.musicActive = musicActive;
        DataHelper.getInstance().getPref().putBoolean("music_active",musicActive);
        // Flushing after each put writes the toggle to storage at once, not only when the app
        // closes.
        DataHelper.getInstance().getPref().flush();
    }

    public static boolean isSoundActive() {
        return soundActive;
    }

    public static void setSoundActive(boolean soundActive) {
        Settings.soundActive = soundActive;
        DataHelper.getInstance().getPref().putBoolean("sound_active",soundActive);
        DataHelper.getInstance().getPref().flush();
    }

    public static void loadSettings() {
        // In libGDX, getBoolean without a default returns false for a key never stored, so both
        // flags start off on a first run.
        musicActive = DataHelper.getInstance().getPref().getBoolean("music_active");
        soundActive = DataHelper.getInstance().getPref().getBoolean("sound_active");
    }
}
