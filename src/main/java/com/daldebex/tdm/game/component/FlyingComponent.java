/*
 * Holds a flying entity's speed, its grid path with the index of the next cell, and golgeRegion
 * with golgeDistance; flyPathList is null until assigned.
 */
package com.daldebex.tdm.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

import org.xguzm.pathfinding.grid.GridCell;

public class FlyingComponent implements Component {

    public Integer speed = 20;
    public List<GridCell> flyPathList = null;
    public Integer nextPath = 0;
    public Integer golgeDistance = 50;
    public TextureRegion golgeRegion;

    public FlyingComponent(TextureRegion golge) {
        this.golgeRegion = golge;
    }
}
