/*
 * Supplies one shared click listener that plays the "click" sound after ClickListener's default
 * handling.
 */
package com.daldebex.tdm.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.daldebex.tdm.game.SoundManager;

public class EventHelper {

    private static ClickListener playSound;

    public static ClickListener getPlaySoundListener() {
        // The listener is created on the first request, and every later call returns that same
        // object.
        if (null == playSound) {
            playSound = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    SoundManager.getInstance().play("click");
                }
            };
        }
        return playSound;
    }
}
