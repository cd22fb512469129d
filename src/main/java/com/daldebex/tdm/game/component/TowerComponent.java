/*
 * Holds a tower's combat settings, copied from its ITower at construction and again after each
 * upgrade, along with the scaled zemin sprite, target, state and range display. upgrade() raises
 * the ITower's level and then reads range, cooldown, idle time and power again.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.daldebex.tdm.game.MapRenderer;
import com.daldebex.tdm.game.tower.ITower;

public class TowerComponent implements Component {

    public Sprite zemin;

    public Entity target;
    public int power = 2;
    public float radius = 320f;
    public float coolDown = 0f;
    public float timeIdle = 1f;
    public TowerState state = TowerState.NONE;
    public boolean showRange = false;
    public Circle rangeCircle;
    public ProjectileComponent.Type projectileType;
    public ITower tower;


    public TowerComponent(ITower tower) {
        this.tower = tower;
        this.zemin = tower.getZemin();

        // Range, cooldown and idle time go through intValue(), so fractions are dropped; for
        // example, a range of 320.7 becomes 320.
        this.radius = tower.getRange().intValue();
        this.coolDown = tower.getCoolDown().intValue();
        this.timeIdle = tower.getIdleTime().intValue();
        this.power = tower.getPower();

        this.projectileType = tower.getProjectileType();

        // The sprite returned by getZemin is resized itself, not a copy; for example, 64 wide at
        // mapRatio 2 becomes 128.
        Float w = zemin.getWidth() * MapRenderer.mapRatio;
        Float h = zemin.getHeight() * MapRenderer.mapRatio;
        this.zemin.setSize(w, h);

        zemin.setOrigin(w / 2f, h / 2f);
    }

    public void upgrade() {
        // Nothing happens once the level reaches getMaxUpgradeLevel; for example, level 2 of a max
        // of 3 goes to 3, and further calls do nothing.
        if (tower.getLevel() < tower.getMaxUpgradeLevel()) {
            tower.setLevel(tower.getLevel() + 1);

            this.radius = tower.getRange().intValue();
            this.coolDown = tower.getCoolDown().intValue();
            this.timeIdle = tower.getIdleTime().intValue();
            this.power = tower.getPower();
            // rangeCircle is dropped after the radius changes and stays null until it is assigned
            // again.
            this.rangeCircle = null;
        }
    }

    public enum TowerState {
        NONE, SEARCHING, LOCKED, OFF
    }

}
