/*
 * Ordered list of ScreenPoint objects used as a drawing's points. Out-of-range reads return a new
 * empty point instead of throwing, and out-of-range writes are ignored. copy is deep, so points
 * are not shared between copies.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

public final class ScreenPoints {

    private List<ScreenPoint> points;

    public ScreenPoints() {
        this(new ScreenPoint(), 0);
    }

    // Fills the list with count independent copies of the repeating point.
    public ScreenPoints(ScreenPoint repeating, int count) {
        points = new ArrayList<>();
        // Counts the range 0 until count, so a zero or negative count adds no points.
        int repeatCount = CollectionsKt.count(RangesKt.until(0, count));
        for (int index = 0; index < repeatCount; index++) {
            points.add(repeating.copy());
        }
    }

    public final ScreenPoint get(int index) {
        // The fallback point is not stored, so values written to it are lost.
        return getCount() > index ? points.get(index) : new ScreenPoint();
    }

    public final void set(int index, ScreenPoint value) {
        if (getCount() > index) points.set(index, value);
    }

    public final int getCount() {
        return points.size();
    }

    public final boolean isEmpty() {
        return points.isEmpty();
    }

    public final void append(ScreenPoint p) {
        points.add(p);
    }

    public final List<ScreenPoint> getValue() {
        return points;
    }

    public final void removeAll() {
        points.clear();
    }

    public final void dropLast(int n) {
        // Builds a new list, so lists got earlier from getValue keep their old contents.
        points = new ArrayList<>(CollectionsKt.dropLast(points, n));
    }

    public final void set(List<ScreenPoint> points) {
        // Keeps the given list itself with no copy.
        this.points = points;
    }

    /**
     * Each point is copied as well, so values set in the result do not reach this instance.
     */
    public final ScreenPoints copy() {
        List<ScreenPoint> newPoints = new ArrayList<>();
        for (ScreenPoint point : points) {
            newPoints.add(point.copy());
        }

        ScreenPoints newScreenPoints = new ScreenPoints();
        newScreenPoints.points = newPoints;

        return newScreenPoints;
    }
}
