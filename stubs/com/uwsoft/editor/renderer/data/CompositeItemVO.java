package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

/**
 * Stand-in for the Overlap2D runtime: one layout read from project.dt, its bounds, its flat
 * placeholder colour and its named children.
 */
public class CompositeItemVO {
    public String itemName;
    public float x, y, width, height;
    public Color tint;
    public ArrayList<CompositeItemVO> children = new ArrayList<CompositeItemVO>();

    public CompositeItemVO(String itemName, float x, float y, float width, float height, Color tint) {
        this.itemName = itemName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.tint = tint;
    }
}
