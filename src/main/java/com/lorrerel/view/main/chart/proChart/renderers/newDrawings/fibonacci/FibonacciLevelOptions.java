/*
 * Describes one Fibonacci level: its level value, a custom flag, screen points, line width, line
 * color and a color, each keyed for Gson. There are three constructors: one with no arguments that
 * uses defaults, one that takes every field, and a masked one that swaps chosen arguments for
 * those same defaults. Value-style equals, hashCode and toString cover all six fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import android.graphics.Color;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;

public final class FibonacciLevelOptions {
    @SerializedName("level")
    private double level;

    @SerializedName("useCustom")
    private boolean useCustom;

    @SerializedName("screenPoints")
    private PointValues screenPoints;

    @SerializedName("lineWidth")
    private float lineWidth;

    @SerializedName("lineColor")
    private int lineColor;

    @SerializedName("color")
    private int color;

    /**
     * Gson uses a no-argument constructor when one is present, so any field missing from the JSON
     * keeps these defaults instead of Java zero values.
     */
    public FibonacciLevelOptions() {
        this(
                /* level = */ 0.0,
                /* useCustom = */ false,
                /* screenPoints = */ new PointValues(null, 1, null),
                /* lineWidth = */ 1f,
                /* lineColor = */ Color.GREEN,
                /* color = */ Color.BLACK
        );
    }

    public FibonacciLevelOptions(
            double level,
            boolean useCustom,
            PointValues screenPoints,
            float lineWidth,
            int lineColor,
            int color
    ) {
        // Only screenPoints needs a null check, because the other five parameters are primitives.
        Intrinsics.checkNotNullParameter(screenPoints, "screenPoints");

        this.level = level;
        this.useCustom = useCustom;
        this.screenPoints = screenPoints;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.color = color;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public FibonacciLevelOptions(
            double level,
            boolean useCustom,
            PointValues screenPoints,
            float lineWidth,
            int lineColor,
            int color,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // With mask 1, only level becomes 0.0. With mask 62 (2+4+8+16+32), level is kept and all
        // five other arguments become defaults: false, a new PointValues, width 1, GREEN and
        // BLACK. Because screenPoints is replaced in that case, callers may pass null for it.
        this(
                (mask & 1) != 0 ? 0.0 : level,
                (mask & 2) != 0 ? false : useCustom,
                (mask & 4) != 0 ? new PointValues(null, 1, null) : screenPoints,
                (mask & 8) != 0 ? 1f : lineWidth,
                (mask & 0x10) != 0 ? Color.GREEN : lineColor,
                (mask & 0x20) != 0 ? Color.BLACK : color
        );
    }

    public double getLevel() {
        return level;
    }

    /**
     * Only level and screenPoints can change after construction. Both feed equals and hashCode, so
     * changing either while the object sits in a hash-based collection makes it unfindable there.
     */
    public void setLevel(double level) {
        this.level = level;
    }

    public boolean getUseCustom() {
        return useCustom;
    }

    public PointValues getScreenPoints() {
        return screenPoints;
    }

    public void setScreenPoints(PointValues screenPoints) {
        Intrinsics.checkNotNullParameter(screenPoints, "<set-?>");

        this.screenPoints = screenPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FibonacciLevelOptions)) return false;

        FibonacciLevelOptions that = (FibonacciLevelOptions) other;

        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as unequal to -0.0,
        // which matches Double.hashCode and Float.hashCode below.
        if (Double.compare(this.level, that.level) != 0) return false;
        if (this.useCustom != that.useCustom) return false;
        if (!Intrinsics.areEqual(this.screenPoints, that.screenPoints)) return false;
        if (Float.compare(this.lineWidth, that.lineWidth) != 0) return false;
        if (this.lineColor != that.lineColor) return false;
        return this.color == that.color;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.level);
        result = 31 * result + (this.useCustom ? 1 : 0);
        // The constructor and the setter both reject null, so the hashCode call on screenPoints is
        // not guarded.
        result = 31 * result + this.screenPoints.hashCode();
        result = 31 * result + Float.hashCode(this.lineWidth);
        result = 31 * result + Integer.hashCode(this.lineColor);
        result = 31 * result + Integer.hashCode(this.color);
        return result;
    }

    @Override
    public String toString() {
        return "FibonacciLevelOptions(" +
                "level=" + this.level +
                ", useCustom=" + this.useCustom +
                ", screenPoints=" + this.screenPoints +
                ", lineWidth=" + this.lineWidth +
                ", lineColor=" + this.lineColor +
                ", color=" + this.color +
                ')';
    }
}
