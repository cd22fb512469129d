/*
 * Holds an entity's world position, a grid position that stays null until assigned, and an integer
 * angle that starts at 0.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

public class PositionComponent implements Component {

    public Vector2 position;
    public Vector2 gridPosition;
    public Integer angle = 0;

    public PositionComponent(Vector2 position) {
        // The reference is stored, not copied, so the caller's Vector2 and this position change
        // together.
        this.position = position;
    }

}
