/*
 * Defines a cheap tower type that hits both air and ground, setting its stats and textures through
 * ITower setters in the constructor. createEntity turns the configured object into an engine
 * entity, getObjectSiluet returns the two regions it draws with, and getInstance yields a fresh
 * object with the starting values.
 */
package com.daldebex.tdm.game.tower;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.daldebex.tdm.game.TextureFactory;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.TowerComponent;

public class SmallTurret extends ITower {

    /**
     * Has the longest range here at 420 and the lowest power, from 1 to 8, with cooldown and idle
     * time both 2; it costs 60 and sells for 35.
     */
    public SmallTurret() {
        setHealth(30);
        setAirAttack(true);
        setGroundAttack(true);
        setCost(60);
        setSellCost(35);
        setUpgradeCost(80);
        setRange(420);
        setMaxUpgradeLevel(5);
        setCoolDown(2);
        setIdleTime(2);
        setMaxPower(8);
        setMinPower(1);
        setProjectileType(ProjectileComponent.Type.PROJECTILE_4_FIRE);
        setZemin(new Sprite(TextureFactory.getRegion(22, 7)));
        setTowerTexture(TextureFactory.getRegion(19,9));
    }


    /**
     * Takes an entity from the pool and attaches a position, a clickable tower texture, the sound
     * component, health from getHealth and a TowerComponent holding this object, then registers it
     * with the engine and returns it.
     */
    @Override
    public Entity createEntity(PooledEngine engine, Vector2 position, Integer level) {

        TextureComponent texture = new TextureComponent(getTowerTexture());
        texture.setClickable(true);
        Entity ent = engine.createEntity();

        ent.add(new PositionComponent(position));
        ent.add(texture);
        ent.add(getSoundComponent());
        ent.add(new HealthComponent(getHealth()));
        ent.add(new TowerComponent(this));
        engine.addEntity(ent);
        return ent;
    }

    @Override
    public java.util.List<TextureRegion> getObjectSiluet() {

        // Uses the base region (22, 7) that this constructor also sets, with the base first and
        // the tower region second.
        java.util.List<TextureRegion> list = new java.util.ArrayList<TextureRegion>();
        list.add(TextureFactory.getRegion(22, 7));
        list.add(TextureFactory.getRegion(19, 9));

        return list;
    }

    @Override
    public ITower getInstance() {
        return new SmallTurret();
    }

}
