/*
 * Interface for types that return a list of texture regions through getObjectSiluet.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public interface ISiluet {

    List<TextureRegion> getObjectSiluet();
}
