/*
 * Builds four bitmap fonts from one TrueType file on first use and hands them out by FontTypes
 * value. getFont calls init lazily, and disposeAll frees the fonts and clears the fields, so the
 * next getFont builds them again.
 */
package com.daldebex.tdm.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class FontHelper {

    /**
     * All four are created together in init and cleared together in disposeAll, so a null
     * levelSelectFont means none of them exist.
     */
    private static BitmapFont levelSelectFont;
    private static BitmapFont scoreFont;
    private static BitmapFont towerButtonFont;
    private static BitmapFont bigFont;

    public enum FontTypes {
        LEVEL_SELECT, SCORE, TOWER_BUTTON, BIG
    }

    public static void init() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts\\skranji\\bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // One parameter object is reused, so each font takes the settings current when
        // generateFont runs. The border color and the lack of mipmaps apply to all four, while
        // size and border width go 30/3, 22/2, 18/2 and 54/3.
        parameter.genMipMaps = false;
        parameter.size = 30;
        parameter.borderColor = Color.DARK_GRAY;
        parameter.borderWidth = 3f;
        levelSelectFont = generator.generateFont(parameter);
        parameter.borderWidth = 2f;
        parameter.size = 22;
        scoreFont = generator.generateFont(parameter);
        parameter.borderWidth = 2f;
        parameter.size = 18;
        towerButtonFont = generator.generateFont(parameter);
        parameter.borderWidth = 3f;
        parameter.size = 54;
        bigFont = generator.generateFont(parameter);

        generator.dispose();
    }

    public static BitmapFont getFont(FontTypes type) {
        if (null == levelSelectFont) {
            init();
        }
        // A null type throws a NullPointerException at the switch instead of reaching default.
        switch (type) {
            case LEVEL_SELECT:
                return levelSelectFont;
            case SCORE:
                return scoreFont;
            case TOWER_BUTTON:
                return towerButtonFont;
            case BIG:
                return bigFont;
            default:
                return null;
        }
    }

    /**
     * Skips fonts that were never created. The fields are cleared, so the next getFont builds new
     * fonts.
     */
    public static void disposeAll() {
        if (null != levelSelectFont) levelSelectFont.dispose();
        if (null != scoreFont) scoreFont.dispose();
        if (null != towerButtonFont) towerButtonFont.dispose();
        if (null != bigFont) bigFont.dispose();
        levelSelectFont = scoreFont = towerButtonFont = bigFont = null;
    }


}
