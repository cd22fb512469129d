/*
 * Plays short effects and looping music through one lazily created shared instance. Creating it
 * loads every Sounds and Musics entry from sfx\<name>.ogg into two maps keyed by that name, so the
 * play methods accept either an enum or its name string. Each play method first checks the
 * matching Settings flag and quietly skips names that were never loaded. disposeAll releases the
 * audio and clears the instance, so a later getInstance loads everything again.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.daldebex.tdm.Settings;

import java.util.HashMap;

public class SoundManager implements Disposable {
    private static SoundManager instance;
    /**
     * Keyed by the enum's file name, not the constant itself; play(String) finds only these names.
     */
    public HashMap<String, Sound> fx  = new HashMap<String, Sound>();
    public HashMap<String, Music> fxMusic  = new HashMap<String, Music>();

    private SoundManager() {
        for (Sounds sound : Sounds.values()) {
            loadSound(sound.getName());
        }
        for (Musics music : Musics.values()) {
            loadMusic(music.getName());
        }
    }

    private void loadSound(String fileName) {
        fx.put(fileName, Gdx.audio.newSound(Gdx.files.internal("sfx\\" + fileName +".ogg")));
    }

    private void loadMusic(String fileName) {
        fxMusic.put(fileName, Gdx.audio.newMusic(Gdx.files.internal("sfx\\" + fileName +".ogg")));
    }

    public static SoundManager getInstance() {
        if(instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Does nothing when effects are off, the name is null or its sound was not loaded; each call
     * starts a new, possibly overlapping, instance.
     */
    public void play(Sounds name) {
        if(!Settings.isSoundActive())
            return;
        if (name == null)
            return;
        if(fx.get(name.getName()) == null)
            return;
        fx.get(name.getName()).play();
    }

    public void play(String name) {
        if(!Settings.isSoundActive())
            return;
        if (name == null)
            return;
        if (fx.get(name) == null)
            return;
        fx.get(name).play();
    }

    /**
     * A null name is skipped too, since HashMap.get(null) finds nothing here. The volume is set
     * through the id returned by play, so only this instance changes.
     */
    public void play(String name, float volume) {
        if(!Settings.isSoundActive())
            return;
        if (fx.get(name) != null) {
            long id = fx.get(name).play();
            fx.get(name).setVolume(id, volume);
        }
    }

    /**
     * Stops every effect and track before starting the named one on loop, so only one track plays.
     */
    public void playMusic(String name) {
        if(!Settings.isMusicActive())
            return;
        stopAll();
        Music music =  fxMusic.get(name);
        if (music != null) {
            music.setLooping(true);
            music.play();
        }
    }
    /**
     * Unlike the string version, other tracks keep playing, so several can loop together.
     */
    public void playMusic(Musics name) {
        if(!Settings.isMusicActive())
            return;
        Music music =  fxMusic.get(name.getName());
        if (music != null) {
            music.setLooping(true);
            music.play();
        }
    }

    public void stopMusic(Musics name) {
        if (name == null)
            return;
        Music music = fxMusic.get(name.getName());
        if (music != null) {
            music.stop();
        }
    }

    /**
     * Stopping a Sound stops all of its playing instances.
     */
    public void stopAll() {
        for (String sound : fx.keySet()) {
            fx.get(sound).stop();
        }
        for (String music : fxMusic.keySet()) {
            fxMusic.get(music).stop();
        }
    }

    /**
     * Calling this before any getInstance first creates the manager and loads every file. The next
     * getInstance loads them again.
     */
    public static void disposeAll() {
        getInstance().dispose();
        instance = null;
    }

    @Override
    public void dispose() {
        for (String sound : fx.keySet()) {
            if (fx.get(sound) != null)
                fx.get(sound).dispose();
        }
        for (String music : fxMusic.keySet()) {
            if (fxMusic.get(music) != null)
                fxMusic.get(music).dispose();
        }
    }

    /**
     * Each constant's name is the ogg file base name under sfx and its key in fx.
     */
    public enum Sounds {
        TURRET_SHOT_1 ("turretshot1"),
        TURRET_SHOT_2 ("turretshot2"),
        TURRET_SHOT_3 ("turretshot3"),
        TURRET_SHOT_4 ("turretshot4"),
        CANNON_1 ("cannon1"),
        CANNON_2 ("cannon2"),
        CANNON_3 ("cannon3"),
        SOLDIER_DIE ("soldier-dead"),
        TANK_DIE ("soldier-dead-bomb"),
        PLANE_DIE ("soldier-explosion"),
        CLICK ("click"),
        BOMB_EXPLOSION_1 ("bomb-explosion-1"),
        BOMB_EXPLOSION_2 ("bomb-explosion-2"),
        HIT_BULLET ("hit-bullet"),
        RICOCHET_1 ("ricochet-1"),
        RICOCHET_2 ("ricochet-2"),
        ROCKET_LAUNCH_1 ("rocket-launch-1"),
        ROCKET_LAUNCH_2 ("rocket-launch-2"),
        BUILD_TOWER ("build-tower"),
        TOWER_DEAD_1 ("tower-dead-1"),
        TOWER_DEAD_2 ("tower-dead-2"),


        GO_GO_GO("go-go-go"),
        COVER_ME("cover-me"),
        GET_DOWN("get-down"),
        TARGET_ACQUIRED("target-acquired"),
        ROGER("roger"),
        WATH_MY_BACK("watch-my-back"),
        ALL_TEAMS_READY("all-teams-ready"),

        MISSION_COMPLETE("mission-complete"),
        MISSION_FAIL("mission-fail");

        private final String name;
        Sounds(String name) { this.name = name; }
        public String getName() { return name; }
    }

    /**
     * Names are file base names under sfx and keys in fxMusic; each track is loaded as streamed
     * Music.
     */
    public enum Musics {
        MAIN_THEME("tdww-mainscene-theme"),
        BATTLE_THEME("tdww-battle-theme"),
        LIVE_SOLDIER("live-soldier"),
        LIVE_TANK("live-tank"),
        LIVE_PLANE("live-plane");

        private final String name;
        Musics(String name) { this.name = name; }
        public String getName() { return name; }
    }
}
