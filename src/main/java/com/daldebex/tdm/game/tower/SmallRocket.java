/*
 * Defines a ground-only rocket tower type whose constructor fixes its stats and textures through
 * ITower setters. createEntity turns the configured object into an engine entity, getObjectSiluet
 * returns the two regions it draws with, and getInstance yields a fresh object with the starting
 * values.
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

public class SmallRocket extends ITower {

    /**
     * Range is 360 and power runs from 15 to 40; the sell value of 120 is 150 below the cost of
     * 270.
     */
    public SmallRocket() {
        setHealth(30);
        setAirAttack(false);
        setGroundAttack(true);
        setCost(270);
        setSellCost(120);
        setUpgradeCost(320);
        setRange(360);
        setMaxUpgradeLevel(5);
        setCoolDown(5);
        setIdleTime(1);
        setMaxPower(40);
        setMinPower(15);
        setProjectileType(ProjectileComponent.Type.ROCKET_SMALL);
        setZemin(new Sprite(TextureFactory.getRegion(20, 7)));
        setTowerTexture(TextureFactory.getRegion(20,8));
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

        // A new list is built on each call, with the base region first and the tower region
        // second. These are the same regions the constructor passes to setZemin and
        // setTowerTexture.
        java.util.List<TextureRegion> list = new java.util.ArrayList<TextureRegion>();
        list.add(TextureFactory.getRegion(20, 7));
        list.add(TextureFactory.getRegion(20, 8));

        return list;
    }


    @Override
    public ITower getInstance() {
        // Returns a new object with the constructor's values rather than this one, so stats
        // changed on this object do not carry over.
        return new SmallRocket();
    }

}
