/*
 * Holds one sprite sheet and its fixed cell size in static fields and cuts regions from it.
 * loadTexture must run first, since getRegion multiplies the column and row by the stored cell
 * size to find a region's corner. getObjectSiluet maps each game object type to the regions that
 * draw its outline, one for soldiers and two for tanks, turrets and rockets.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class TextureFactory {
    /**
     * Set only by loadTexture; before that they are null and getRegion fails when unboxing them.
     */
    private static Integer regionWidth;

    public static Integer getRegionHeight() {
        return regionHeight;
    }

    private static Integer regionHeight;
    private static Texture texture;

    public static Integer getRegionWidth() {
        return regionWidth;
    }

    public static void loadTexture(String texName, Integer rWidth, Integer rHeight) {
        // Each call replaces the shared sheet, so regions cut afterwards come from the new
        // texture.
        texture = new Texture(texName);
        regionHeight = rHeight;
        regionWidth = rWidth;
    }

    /**
     * Cells are counted from the sheet's top-left: with 64-pixel cells, column 17 row 10 starts at
     * x 1088, y 640.
     */
    public static TextureRegion getRegion(Integer column, Integer row) {
        return new TextureRegion(texture,
                column * getRegionWidth(),
                row * getRegionHeight(),
                getRegionWidth(),
                getRegionHeight());
    }

    /**
     * Types with no case return an empty list. Every turret and rocket type has region (20,7) as
     * its first entry, and both tank types return the same pair.
     */
    public static List<TextureRegion> getObjectSiluet(Enums.GameObjects type) {
        List<TextureRegion> regionList = new ArrayList<TextureRegion>();
        switch (type) {
            case ASKER_GRI:
                regionList.add(getRegion(17, 10));
                break;
            case ASKER_YESIL:
                regionList.add(getRegion(15, 10));
                break;
            case ASKER_KAHVERENGI:
                regionList.add(getRegion(16, 10));
                break;
            case ASKER_ACIKMAVI:
                regionList.add(getRegion(18, 10));
                break;
            case TANK_BEYAZ:
                regionList.add(getRegion(16, 11));
                regionList.add(getRegion(16, 12));
                break;
            case TANK_YESIL:
                regionList.add(getRegion(16, 11));
                regionList.add(getRegion(16, 12));
                break;
            case TURRET_YESIL:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(19, 10));
                break;
            case TURRET_KIRMIZI:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(20, 10));
                break;
            case TURRET_T1:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(19, 8));
                break;
            case TURRET_T2:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(19, 9));
                break;
            case ROCKET_R1:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(20, 8));
                break;
            case ROCKET_R2:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(21, 8));
                break;
            case ROCKET_R3:
                regionList.add(getRegion(20, 7));
                regionList.add(getRegion(22, 8));
                break;
        }
        return regionList;
    }
}
