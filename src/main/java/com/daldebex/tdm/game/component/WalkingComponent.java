/*
 * Holds a walking entity's speed, 20 by default, and its grid path with the index of the next
 * cell; pathList is null until assigned.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;

import java.util.List;

import org.xguzm.pathfinding.grid.GridCell;

public class WalkingComponent implements Component {

    public Float speed = 20f;
    public List<GridCell> pathList = null;
    public Integer nextPathIndex = 0;

    public WalkingComponent() {

    }

    public WalkingComponent(Float speed) {
        this.speed = speed;
    }

}
