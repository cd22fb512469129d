/*
 * Static helpers for the straight-line distance between two points and a whole-degree heading
 * between them.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.math.Vector2;

public class MetricHelpers {

    public static Double findDistance(Vector2 start, Vector2 end) {
        return Math.sqrt(Math.pow(start.x-end.x, 2) + Math.pow(start.y-end.y,2));
    }

    /**
     * Java % keeps the sign, so results range from -359 to 359: p1 (0,0), p2 (0,10) and a 0 give
     * 0.
     */
    public static Integer findAngle(Vector2 p1, Vector2 p2, Integer a) {
        Integer angle;
        double ang = Math.atan2(p1.x - p2.x, p1.y - p2.y);
        angle = (int) Math.toDegrees(ang);
        angle += 180;
        angle *= -1;
        angle += a;
        angle %= 360;
        return angle;
    }
}
