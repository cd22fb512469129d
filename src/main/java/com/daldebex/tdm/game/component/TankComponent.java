/*
 * Holds a tank's combat settings: target, power, range radius, cooldown and idle timers, and
 * state. It builds its sprite lazily from the texture region given at construction, scaled by the
 * map ratio.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.daldebex.tdm.game.MapRenderer;

public class TankComponent implements Component {

    private TextureRegion textureRegion = null;

    /**
     * Hedef
     */
    public Entity target;
    public int power = 2;
    public float radius = 320f;
    public float coolDown = 0f;
    public float timeIdle = 0f;
    public State state = State.NONE;
    public boolean showRange;
    /**
     * The constructor doesn't set this, so it is null until assigned.
     */
    public Circle rangeCircle;
    //serbest yön
    public Integer namluAngle = 999;

    private Sprite sprite = null;

    public TankComponent(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    /**
     * The sprite is built on the first call and reused after that. For example, a 64x32 region at
     * mapRatio 1.5 becomes 96x48 with its origin at 48,24, so it rotates about its centre.
     */
    public Sprite getSprite() {
        if (sprite == null) {
            sprite = new Sprite(textureRegion);
            Float w = sprite.getWidth() * MapRenderer.mapRatio;
            Float h = sprite.getHeight() * MapRenderer.mapRatio;
            sprite.setSize(w, h);
            sprite.setOrigin(w / 2f, h / 2f);
        }
        return sprite;
    }

    public enum State {
        NONE, SEARCHING, LOCKED, OFF
    }

    public static enum TankZeminType {
        BEYAZ, YESIL
    }

    public static enum TankNamluType {
        BEYAZ, YESIL
    }
}
