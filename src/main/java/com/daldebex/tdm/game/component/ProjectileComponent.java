/*
 * Describes a projectile in flight: its endpoints, source and target, power, speed, type, friend
 * and guided flags, an optional trail effect and a square hit area. The constructor works out the
 * heading from the two points and sizes the hit area by the map ratio.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.daldebex.tdm.game.MapRenderer;

public class ProjectileComponent implements Component {

    public Vector2 from;
    public Vector2 to;
    public Integer speed = 200;
    public Entity target;
    public Entity source;
    public boolean friend = false;
    public Integer angle;
    public Integer power;
    public Type type;

    public ParticleEffect pathParticleEffect;
    public Rectangle rangeCircle;
    public boolean guided = true;

    public enum Type {
        PROJECTILE_1, PROJECTILE_1_FIRE, PROJECTILE_2, PROJECTILE_2_FIRE, PROJECTILE_3, PROJECTILE_3_FIRE, PROJECTILE_4, PROJECTILE_4_FIRE, ROCKET_SMALL, ROCKET_BIG
    }

    public ProjectileComponent(Vector2 from, Vector2 to, Entity source, Entity target, Integer power, Integer speed, Type type, boolean friend, ParticleEffect particleEffect, boolean guided) {
        // A copy of to is subtracted from, so the stored endpoint stays unchanged. For example,
        // from (0,0) to (0,10) gives a delta of (0,10) and an angle of 90; the int cast drops
        // fractions, so 45.9 becomes 45.
        Vector2 delta = new Vector2(to);
        delta.sub(from);

        this.angle = (int) delta.angle();
        this.to = to;
        this.from = from;
        this.target = target;
        this.source = source;
        this.power = power;
        this.speed = speed;
        this.type = type;
        this.friend = friend;
        // A null effect leaves pathParticleEffect null; a non-null one is started right away.
        if (particleEffect != null) {
            this.pathParticleEffect = particleEffect;
            this.pathParticleEffect.start();
        }
        // This is a Rectangle 20 times mapRatio on each side, for example 40 when mapRatio is 2,
        // and its position is left at 0,0 here.
        this.rangeCircle = new Rectangle();
        this.rangeCircle.setWidth(MapRenderer.mapRatio * 20f);
        this.rangeCircle.setHeight(MapRenderer.mapRatio * 20f);
        this.guided = guided;
    }

    /**
     * Returns the stored whole-degree angle widened to a float.
     */
    public float getAngle() {
        return angle;
    }

}
