/*
 * Turns touch gestures into moves of the map camera shared through MapRenderer. A single tap
 * selects the grid cell under the finger and records the tap's design-space position for the tower
 * menu. A double tap centres on the point and toggles zoom. A pan drags the view through
 * translateSafe, which holds it to the map edges. The instance initializer sets the camera and its
 * world bounds, so MapRenderer.camera and the map pixel size must exist before a controller is
 * built. Every handler returns false, so no gesture is reported as consumed.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.daldebex.tdm.TdmGame;

public class CameraController implements GestureDetector.GestureListener {

	private final static String TAG = CameraController.class.getName();
	/**
	 * A gesture is logged when logActivity is on and either logAllActivity or
	 * logGestureListenerActivity is on; with these defaults every gesture is logged.
	 */
	boolean logActivity = true;
	boolean logVerboseActivity = false;
	boolean logAllActivity = true;
	boolean logInputProcessorActivity = false;
	boolean logGestureListenerActivity = true;
	final GameCamera camera;
	private float dragX, dragY;

	{
		camera = MapRenderer.camera;
		// A scale of 1 makes the bounds match the map's pixel size, measured from (0,0).
		camera.setWorldBounds(0,0,MapRenderer.mapPixelWidth,MapRenderer.mapPixelHeight,1);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "touchDown (Gesture) triggered. x " + x + " y " + y + " pointer " + pointer + " button " + button);
		}
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "tap triggered. x " + x + " y " + y  + " count " + count + " button " + button);
		}
		if (count == 2) {
			// Centres on the tapped map point, then toggles zoom between 1 and 0.5.
			Vector3 tapped = camera.unproject(new Vector3(x,y,0));
			camera.position.set(tapped.x,tapped.y, camera.position.z);
			camera.attemptZoom(camera.zoom==1?0.5f:1);
		} else if (count == 1) {
			Vector3 touchVector = new Vector3(x,y,0);
			// The menu position comes from the raw screen touch in design units. It is taken
			// before unproject turns touchVector into world coordinates in place.
			MapRenderer.towerMenuRealPos = new Vector2(TdmGame.calculateRatio((int) x, "x"),TdmGame.calculateRatio((int) y, "y"));
			camera.unproject(touchVector);
			MapRenderer.selectCell(MapRenderer.positionToGrid(touchVector));
		}
		// update refreshes the camera matrices after the position or zoom change, so later
		// unprojects and drawing use them.
		camera.update();
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "longPress triggered. x " + x + " y " + y);
		}
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "fling triggered. velocityX " + velocityX  + " velocityY " + velocityY + " button " + button);
		}
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "pan triggered. x "+ x + " y " + y + " deltaX " + deltaX + " deltaY " + deltaY);
		}
		// Delta x is negated and delta y kept because screen y grows downward and world y grows
		// upward. Both are scaled by zoom so the map follows the finger at any zoom; at zoom 0.5 a
		// 100 px drag right moves the camera 50 units left.
		camera.translateSafe(-deltaX*camera.zoom,deltaY*camera.zoom);

		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "panStop triggered. x "+ x + " y " + y + " pointer " + pointer + " button "+ button);
		}
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "zoom triggered. initialDistance " + initialDistance  + " distance " + distance);
		}
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		if (logActivity && (logAllActivity || logGestureListenerActivity )) {
			Gdx.app.log(TAG, "pinch triggered. initialPointer1 " + initialPointer1  + " initialPointer2 " + initialPointer2 + " pointer1 " + pointer1 + " pointer2 " + pointer2);
		}
		return false;
	}

	@Override
	public void pinchStop() {

	}

}
