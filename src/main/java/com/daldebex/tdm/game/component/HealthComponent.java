package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class HealthComponent implements Component {

    public Integer health = 0;
    public Integer maxHealth = 0;
    public String deadSoundName;
    public static Texture healthBar;
    public static Texture healthBarBackground;

    public HealthComponent(Integer health) {
        this.health = health;
        this.maxHealth = health;

        // These textures are static, so the first component loads both files and every later one
        // shares them.
        if (healthBar == null) {
            healthBarBackground = new Texture(Gdx.files.internal("textures/healthbar.png"));
            healthBar = new Texture(Gdx.files.internal("textures/healthbarred.png"));
        }
    }
}
