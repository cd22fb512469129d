/*
 * Plays an entity's sounds through the SoundManager singleton. Each sound is guarded by a flag
 * that is cleared once it plays, so repeated play() calls don't repeat it. Setting isDead or
 * isHitTarget to true arms the next play() to sound it once, and both of those also call stopLive.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.daldebex.tdm.game.SoundManager;

public class SoundComponent implements Component {

    public SoundManager.Sounds birth;
    public SoundManager.Sounds dead;
    public SoundManager.Sounds hitTarget;


    public boolean isNewBirth = true;
    public boolean isHitTarget = false;
    public boolean isLive = true;
    public boolean isDead = false;

    public SoundManager.Musics liveMusic;
    public SoundManager.Sounds liveSound;

    public void playBirth() {
        if (isNewBirth) {
            SoundManager.getInstance().play(birth);
            isNewBirth = false;
        }
    }

    public void playHitTarget() {
        if (isHitTarget) {
            SoundManager.getInstance().play(hitTarget);
            isHitTarget = false;
            stopLive();
        }
    }

    public void playDead() {
        if (isDead) {
            SoundManager.getInstance().play(dead);
            isDead = false;
            stopLive();
        }
    }

    /**
     * liveMusic wins when it is set, and liveSound plays only when it is null; isLive is cleared
     * either way, so the live track starts only once.
     */
    public void playLive() {
        if (isLive) {
            if (liveMusic != null) {
                SoundManager.getInstance().playMusic(liveMusic);
            } else {
                SoundManager.getInstance().play(liveSound);
            }
            isLive = false;
        }
    }

    public void stopLive() {
        SoundManager.getInstance().stopMusic(liveMusic);
    }


    /**
     * Birth and live run before dead and hit, so an entity marked dead on its first call still
     * starts its live track before playDead calls stopLive.
     */
    public void play() {
        playBirth();
        playLive();
        playDead();
        playHitTarget();
    }

}
