/*
 * Ordered, mutable list of PointValues, serialized under "points", whose accessors give a fallback
 * on out-of-range reads and ignore out-of-range writes. Construction fills the list with
 * independent copies of one template point. copy deep-copies every point, so the result shares no
 * value lists with the source. The get and set pairs only forward to getPoint and setPoint.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PointSeries {
    @SerializedName("points")
    private List<PointValues> points;

    /**
     * Passes mask 3, so both defaults apply: an empty template and a count of 0, giving an empty
     * series.
     */
    public PointSeries() {
        this(null, 0, 3, null);
    }

    public PointSeries(PointValues repeating, int count) {
        Intrinsics.checkNotNullParameter(repeating, "repeating");
        this.points = (List) new ArrayList<PointValues>();
        // Counts the range 0 until count, so a zero or negative count yields 0 and an empty list.
        final int n = CollectionsKt.count((Iterable)RangesKt.until(0, count));
        for (int i = 0; i < n; ++i) {
            // Each point gets its own copy, so editing one point does not change the others.
            this.points.add(repeating.copy());
        }
    }

    public PointSeries(PointValues repeating, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0x1 swaps in an empty PointValues for repeating and bit 0x2 sets count to 0; for
        // example, mask 2 keeps repeating but creates no points.
        this((n2 & 0x1) != 0x0 ? new PointValues(null, 1, null) : repeating, (n2 & 0x2) != 0x0 ? 0 : n);
    }

    /** Index access for Kotlin callers (points[i]). */
    public final PointValues get(final int n) {
        return getPoint(n);
    }

    public final void set(final int n, final PointValues pointValues) {
        setPoint(n, pointValues);
    }

    /** Value j of point n (points[n, j]). */
    public final double get(final int n, final int j) {
        // Returns 0.0 when either n or j is past the end, since both lookups fall back.
        return getPoint(n).getValue(j);
    }

    public final PointValues getPoint(final int n) {
        PointValues pl;
        if (this.size() > n) {
            pl = this.points.get(n);
        }
        else {
            // A past-the-end index returns a fresh empty point that is not stored, so writes to it
            // are lost; a negative index still reaches List.get and throws.
            pl = new PointValues(null, 1, null);
        }
        return pl;
    }

    public final PointSeries copy() {
        final ArrayList<PointValues> list = new ArrayList<>();
        final Iterator<PointValues> iterator = this.points.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().copy());
        }
        // Starts from an empty series, then replaces its list with the copied points.
        final PointSeries pointSeries = new PointSeries(null, 0, 3, null);
        pointSeries.points = (List) list;
        return pointSeries;
    }

    public final void setPoint(final int n, final PointValues pointValues) {
        Intrinsics.checkNotNullParameter(pointValues, "value");
        if (this.size() > n) {
            // Stores the given instance itself; an index at or past size is ignored rather than
            // appended.
            this.points.set(n, pointValues);
        }
    }

    public final void addPoint(final PointValues pointValues) {
        Intrinsics.checkNotNullParameter(pointValues, "p");
        this.points.add(pointValues);
    }

    public final int size() {
        return ((Collection)this.points).size();
    }

    public final List<PointValues> getPoints() {
        // Returns the live list, not a copy.
        return this.points;
    }

    public final void clear() {
        this.points.clear();
    }
}
