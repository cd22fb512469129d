/*
 * Wraps a scene2d ProgressBar in an Actor so a health bar can be placed and drawn like any stage
 * actor. Position changes are forwarded to the inner bar, and drawing is handed to it. The bar's
 * style is built lazily and kept in a static field, so every instance after the first reuses it.
 */
package com.daldebex.tdm.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.daldebex.tdm.game.MapRenderer;

public class HealthBar extends Actor {

    private final float min;
    private float stepSize = 1f;

    private ProgressBar healthBar;
    /** Built once and shared by every bar, so its texture is made only once. */
    private static ProgressBar.ProgressBarStyle style;

    public HealthBar(float w, float h) {
        min = 0;
        // The range runs from 0 to the height argument with a step of 1, so h is also the bar's
        // maximum, and the value set below starts it full.
        healthBar = new ProgressBar(0, h, stepSize, false, getSkin());
        healthBar.setSize(w, h);
        // At this point getX and getY still hold the actor's initial position; the setPosition
        // override keeps the inner bar aligned with later moves.
        healthBar.setPosition(getX(), getY());
        healthBar.setAnimateDuration(0.3f);
        healthBar.setValue(h);
        healthBar.setColor(Color.BLUE);
        healthBar.setScale(MapRenderer.mapRatio);
    }

    /**
     * Returns the cached style if there is one; otherwise builds a 1x10 texture and tints it grey
     * for the background and red for the knob.
     */
    private ProgressBar.ProgressBarStyle getSkin() {
        if (style != null) return style;
        Color color = new Color(0.390625f, 0.390625f, 0.390625f, 1f);

        Skin skin = new Skin();

        Pixmap pixmap = new Pixmap(1, 10, Pixmap.Format.RGBA8888);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        // The Texture keeps its own copy of the pixels, so the Pixmap can be released at once.
        pixmap.dispose();

        style = new ProgressBar.ProgressBarStyle(
                skin.newDrawable("white", color),
                skin.newDrawable("white", Color.RED)
        );
        // knobAfter reuses the same red knob drawable.
        style.knobAfter = style.knob;
        return style;
    }

    @Override
    public void setPosition(float x, float y) {
        // Moving the actor also moves the inner bar, so both stay at the same spot.
        super.setPosition(x, y);
        healthBar.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only the inner bar is drawn, because the actor has no visuals of its own.
        healthBar.draw(batch, parentAlpha);
    }


}
