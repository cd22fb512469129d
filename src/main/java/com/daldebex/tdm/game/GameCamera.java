/*
 * Orthographic camera that keeps its view over a rectangular world. setWorldBounds builds four
 * boxes along the world's edges. translate saves the previous position so that translateSafe can
 * undo a move on one axis. attemptZoom sets the zoom, and snapCameraInView then shifts the centre
 * so the zoomed view sits inside the world. setWorldBounds must run before translateSafe,
 * ensureBounds or attemptZoom, because they read the boxes.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class GameCamera extends OrthographicCamera {

    public static enum Bounds {
        LEFT, RIGHT, TOP, BOTTOM
    };

    public Vector3 lastPosition;
    public Float lastZoom;

    /**
     * Each box covers one world edge, so it is a line with zero width or height.
     */
    BoundingBox left, right, top, bottom = null;

    public GameCamera() {
    }

    public GameCamera(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    public void setWorldBounds(int x, int y, int width, int height, float scaleX) {
        // For x=0, y=0, width 2000, height 1000: left runs (0,0)-(0,1000), right
        // (2000,0)-(2000,1000), top (0,1000)-(2000,1000) and bottom (0,0)-(2000,0). Each point is
        // then multiplied by scaleX on every axis.
        float left_x = x, top_y = height + y, right_x = x + width, bottom_y = y;

        left = new BoundingBox(new Vector3(left_x, top_y, 0f).scl(scaleX), // top left point of left bbox
                new Vector3(left_x, bottom_y, 0f).scl(scaleX)); // bottom left point of left bbox

        right = new BoundingBox(new Vector3(right_x, top_y, 0f).scl(scaleX), // top right point of right bbox
                new Vector3(right_x, bottom_y, 0f).scl(scaleX)); // bottom right point of right bbox

        top = new BoundingBox(new Vector3(left_x, top_y, 0f).scl(scaleX), // top left point of top bbox
                new Vector3(right_x, top_y, 0f).scl(scaleX)); // top right point of top bbox

        bottom  = new BoundingBox(new Vector3(left_x, bottom_y, 0f).scl(scaleX), // bottom left point of bottom bbox
                new Vector3(right_x, bottom_y, 0f).scl(scaleX)); // bottom right point of bottom bbox

    }

    @Override
    public void translate(float x, float y) {
        // The position before each move is kept so ensureBounds can restore one axis.
        this.lastPosition = new Vector3(position);
        super.translate(x, y);
    }

    public void translateSafe(float x, float y) {
        // The first update refreshes the frustum so ensureBounds tests the moved view; the second
        // applies any restored position.
        translate(x,y);
        update();
        ensureBounds();
        update();
    }

    public void ensureBounds() {

        // x goes back to its value before the last translate whenever exactly one of the left and
        // right edges is in the frustum. With neither or both in view the move stands, and the
        // same rule applies to y below.
        if (!isInsideBounds(Bounds.LEFT)) {
            if (isInsideBounds(Bounds.RIGHT)) {
                Gdx.app.log("BOUNDS", "Left is not bound but right is bound");
                position.x = lastPosition.x;
            } else {
                Gdx.app.log("BOUNDS", "Left and right is not bound");
            }
        }

        if (!isInsideBounds(Bounds.RIGHT)) {
            if (isInsideBounds(Bounds.LEFT)) {
                Gdx.app.log("BOUNDS", "Right is not bound but left is bound");
                position.x = lastPosition.x;
            } else {
                Gdx.app.log("BOUNDS", "Right and left is not bound");
            }
        }

        if (!isInsideBounds(Bounds.TOP)) {
            if (isInsideBounds(Bounds.BOTTOM)) {
                Gdx.app.log("BOUNDS", "Top is not bound but bottom is bound");
                position.y = lastPosition.y;
            } else {
                Gdx.app.log("BOUNDS", "Top and bottom is not bound");
            }
        }

        if (!isInsideBounds(Bounds.BOTTOM)) {
            if (isInsideBounds(Bounds.TOP)) {
                Gdx.app.log("BOUNDS", "Bottom is not bound but top is bound");
                position.y = lastPosition.y;
            } else {
                Gdx.app.log("BOUNDS", "Bottom and top is not bound");
            }
        }

    }

    private boolean isInsideBounds(Bounds bounds) {
        boolean retval = false;

        if (bounds == null) {
            // A null argument asks whether any of the four edges is in view; for the four enum
            // values a branch always returns before the trailing false.
            return  frustum.boundsInFrustum(left) || frustum.boundsInFrustum(right) || frustum.boundsInFrustum(top) || frustum.boundsInFrustum(bottom);
        } else {
            if (bounds.equals(Bounds.LEFT))
                return frustum.boundsInFrustum(left);
            else if (bounds.equals(Bounds.RIGHT))
                return frustum.boundsInFrustum(right);
            else if (bounds.equals(Bounds.BOTTOM))
                return frustum.boundsInFrustum(bottom);
            else if (bounds.equals(Bounds.TOP))
                return frustum.boundsInFrustum(top);
        }
        return retval;
    }

    public void attemptZoom(float zoom) {
        this.zoom = zoom;
        // The requested zoom is applied as given, not limited; the view is shifted to fit
        // afterwards.
        lastZoom = this.zoom;
        snapCameraInView();
    }

    final private float maxZoom = 0.5f;
    final private float minZoom = -2.1f;
    float currentZoom = 0;

    /**
     * Keeps the view of size viewport*zoom inside the world bounds set by setWorldBounds. For
     * example, width 1280 at zoom 0.5 gives w=640, so an x of 200 moves to 320.
     */
    public void snapCameraInView() {

        float w = viewportWidth * zoom;
        float h = viewportHeight * zoom;

        // The left and bottom limits are 0, while the right and top limits come from the max
        // corners of the edge boxes.
        if (position.x - w / 2 < 0) {
            float diff = position.x - w / 2;
            position.x = position.x + Math.abs(diff);
        } else if ((position.x + w / 2) > right.max.x) {
            float diff = right.max.x - (position.x + w / 2);
            position.x = position.x - Math.abs(diff);
        }

        // The top test comes first, so a view taller than the world is aligned to the top edge and
        // its bottom may fall below 0.
        if (position.y + h / 2 > top.max.y) {
            float diff = (position.y + h / 2) - top.max.y;
            position.y = position.y - Math.abs(diff);
        } else if (position.y - h / 2 < 0) {
            float diff = position.y - h / 2;
            position.y = position.y + Math.abs(diff);
        }

    }
}
