/*
 * Stores birth, live and death particle effects; each getter returns its effect only while the
 * matching flag is set and returns null otherwise. isNewBorn and isLive start true, and isDie
 * starts false.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleComponent implements Component {

    private ParticleEffect bornEffect;
    private ParticleEffect dieEffect;
    private ParticleEffect liveEffect;

    public boolean isNewBorn = true;
    public boolean isLive = true;
    public boolean isDie = false;

    /**
     * Once isNewBorn is cleared this returns null, so callers must check for null.
     */
    public ParticleEffect getBornEffect() {
        if (isNewBorn)
            return bornEffect;
        return null;
    }

    public ParticleEffect getDieEffect() {
        if (isDie)
            return dieEffect;
        return null;
    }

    public ParticleEffect getLiveEffect() {
        if (isLive)
            return liveEffect;
        return null;
    }

    public void drawLiveParticle(Batch batch, PositionComponent positionComponent) {
        getLiveEffect();
    }
}
