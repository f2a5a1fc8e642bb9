/*
 * Mutable list of doubles for one point, serialized under "point"; ToolPlacer stores a bar index
 * at 0 and a price at 1. Reads past the end give 0.0 and writes past the end are dropped, so
 * growing the list needs addValue.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents values of one point.
 */
public final class PointValues {
    @SerializedName("point")
    private final List<Double> values;

    public PointValues() {
        this(null, 1, null);
    }

    /**
     *
     * @param point represents values of one point
     *              (eg.: [index, price])
     */
    public PointValues( List<Double> point) {
        Intrinsics.checkNotNullParameter(point, "point");
        // Keeps the caller's list rather than a copy, so later changes made through either
        // reference are shared.
        this.values = point;
    }

    public PointValues(List list, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces list with a new empty ArrayList.
        this((mask & 1) != 0 ? (List) new ArrayList() : list);
    }

    /** Index access for Kotlin callers (point[0]). */
    public final double get(final int n) {
        return getValue(n);
    }

    public final void set(final int n, final double value) {
        setValue(n, value);
    }

    public final double getValue(final int n) {
        if (this.size() > n) {
            return (double)this.values.get(n);
        }
        // A past-the-end read gives 0.0, e.g. getValue(2) on [5.0, 1.2].
        return 0.0;
    }

    public final List<Double> getValues() {
        return this.values;
    }

    public final void addValue(final double n) {
        this.values.add((double)n);
    }

    public final void setValue(final int n, final double n2) {
        if (this.size() > n) {
            // An index at or past size is ignored, so this never grows the list.
            this.values.set(n, (Double)n2);
        }
    }

    public final PointValues copy() {
        final List<Double> list = new ArrayList<Double>();
        // The new list holds the same Double objects; these are immutable, so the copy and the
        // source change independently.
        list.addAll((Collection<? extends Double>) this.values);
        return new PointValues(list);
    }

    public final boolean isEmpty() {
        return this.values.isEmpty();
    }

    public final int size() {
        return ((Collection)this.values).size();
    }

    public final List<Double> getPoint() {
        // Same live list as getValues.
        return this.values;
    }
}
