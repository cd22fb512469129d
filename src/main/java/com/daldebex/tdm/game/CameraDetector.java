/*
 * Gesture detector wired to a new CameraController, which needs MapRenderer's camera already set.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.input.GestureDetector;

public class CameraDetector extends GestureDetector {

	public CameraDetector() {
		super(new CameraController());
	}

}
