/*
 * Measures how far a point lies from a straight line or a finite segment, as squared distances,
 * for hit-testing points near a drawn line. Points are x/y pairs held in lists, with index 0 as x
 * and index 1 as y. The segment check picks the nearer endpoint or the perpendicular foot, and
 * calls the line check only in the middle case.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import androidx.annotation.NonNull;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;

import java.util.List;

public final class GeometryUtils {
    public static final GeometryUtils INSTANCE = new GeometryUtils();

    private GeometryUtils() {
    }

    /**
     * Unwraps two drawing points into their coordinate lists and delegates to the list-based
     * segment check.
     */
    public final double squaredDistanceToSegment(@NonNull PointValues PointsP1,
                                                 @NonNull PointValues PointsP2, double x,
                                                 double y) {
        return squaredDistanceToSegment(PointsP1.getPoint(), PointsP2.getPoint(), x, y);
    }

    /**
     * Squares the cross product of the line direction and the offset from p1, then divides by the
     * squared line length. Example: with p1=(0,0), p2=(4,0) and point (2,3), A=0, B=-4 and the
     * signed value is -12, so the result is 144/16=9, a distance of 3.
     */
    public final double squaredDistanceToLine(List<Double> p1, List<Double> p2, double px, double py) {

        double A = p2.get(1) - p1.get(1);
        double B = p1.get(0) - p2.get(0);

        double signedDistance = (px - p1.get(0)) * A + (py - p1.get(1)) * B;

        return signedDistance * signedDistance / Math.abs(A * A + B * B);

    }

    /**
     * Projects the point onto the segment's direction with a dot product to see whether it falls
     * before p1, past p2, or between them.
     */
    public final double squaredDistanceToSegment(List<Double> p1, List<Double> p2, double px, double py) {

        double dx = px - p1.get(0);
        double dy = py - p1.get(1);
        double wv1dot = dx * (p2.get(0) - p1.get(0)) + dy * (p2.get(1) - p1.get(1));
        // A dot product of zero or less puts the point behind p1, so the distance to p1 is
        // returned. This also covers p1 equal to p2, where the product is 0.
        if (wv1dot <= 0.0D) {
            return dx * dx + dy * dy;
        }
        double c2 = (p2.get(0) - p1.get(0)) * (p2.get(0) - p1.get(0)) + (p2.get(1) - p1
                .get(1)) * (p2.get(1) - p1.get(1));
        // c2 is the squared segment length. A dot product of at least c2 means the point projects
        // past p2. Example: with p1=(0,0), p2=(4,0) and point (6,1), the dot product is 24 and c2
        // is 16, giving (6-4)²+1² = 5.
        return !(c2 <= wv1dot)
                ? squaredDistanceToLine(p1, p2, px, py)
                : (px - p2.get(0)) * (px - p2.get(0)) + (py - p2.get(1)) * (py - p2.get(1));

    }
}
