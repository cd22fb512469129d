/*
 * Wraps a texture region and, on first request, builds from it a sprite scaled by the map ratio
 * and centred for rotation. A sprite given through setSprite skips that build, and a clickable
 * flag is kept alongside.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.daldebex.tdm.game.MapRenderer;

public class TextureComponent implements Component {

    private Sprite sprite = null;
    private TextureRegion textureRegion = null;

    private boolean clickable;

    /**
     * This form leaves textureRegion null.
     */
    public TextureComponent() {

    }

    public TextureComponent(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Sprite getSprite() {
        if (sprite == null) {
            sprite = new Sprite(textureRegion);

            Float w = sprite.getWidth() * MapRenderer.mapRatio;
            Float h = sprite.getHeight() * MapRenderer.mapRatio;

            sprite.setSize(w, h);
            // setBounds repeats the scaled size and keeps the sprite's current position, which is
            // 0,0 for a new Sprite.
            sprite.setBounds(sprite.getX(), sprite.getY(), w, h);
            sprite.setOrigin(w / 2f, h / 2f);
        }
        return sprite;
    }

    /**
     * A sprite set here is returned as it is, without the mapRatio scaling that getSprite applies
     * to a sprite it builds itself.
     */
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

}
