/*
 * Wraps a list of doubles as one point's coordinates. get and set quietly ignore indexes at or
 * beyond the size, so get returns 0.0 and set does nothing. The constructor keeps the caller's
 * list, while copy builds a separate one.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ScreenPoint implements Serializable {
    private final List<Double> point;

    public ScreenPoint() {
        this(new ArrayList<>());
    }

    public ScreenPoint(List<Double> point) {
        this.point = point;
    }

    public final int getCount() {
        return point.size();
    }

    public final double get(int index) {
        // Example: with 2 values, get(5) returns 0.0; a negative index still reaches List.get and
        // throws.
        return getCount() > index ? point.get(index) : 0.0;
    }

    public final void set(int index, double value) {
        if (getCount() > index) point.set(index, value);
    }

    public final void append(double value) {
        point.add(value);
    }

    public final boolean isEmpty() {
        return point.isEmpty();
    }

    public final List<Double> getPoint() {
        return point;
    }

    public final List<Double> getValue() {
        return point;
    }

    public final ScreenPoint copy() {
        List<Double> list = new ArrayList<>();
        list.addAll(point);
        return new ScreenPoint(list);
    }
}
