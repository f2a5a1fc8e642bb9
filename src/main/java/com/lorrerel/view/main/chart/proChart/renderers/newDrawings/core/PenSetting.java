/*
 * Mutable pen description made of a color int, a stroke width and a LineStyle dash style,
 * serialized under Gson names. Equality, hashing and toString all use the same three fields, so
 * two pens with identical settings compare equal.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.LineStyle;

/**
 * Defines appearance of a section of the drawing.
 */
public final class PenSetting {

    @SerializedName("color")
    private int color;

    @SerializedName("width")
    private float width;

    @SerializedName("dashStyleKey")
    private LineStyle dashStyle;

    public PenSetting(final int color, final float width,  final LineStyle dashStyle) {
        // Dash style must not be null; color and width accept any value.
        Intrinsics.checkNotNullParameter(dashStyle, "dashStyle");
        this.color = color;
        this.width = width;
        this.dashStyle = dashStyle;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setWidth(final float width) {
        this.width = width;
    }

    public final void setColor(final int color) {
        this.color = color;
    }

    public final float getWidth() {
        return this.width;
    }

    public final LineStyle getDashStyle() {
        return this.dashStyle;
    }

    public final void setDashStyle( LineStyle lineStyle) {
        Intrinsics.checkNotNullParameter(lineStyle, "<set-?>");
        this.dashStyle = lineStyle;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PenSetting)) {
            return false;
        }
        final PenSetting penSetting = (PenSetting)o;
        if (this.color != penSetting.color) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.width, penSetting.width) != 0) {
            return false;
        }
        return this.dashStyle == penSetting.dashStyle;
    }

    public int hashCode() {
        // Every field is mutable and feeds the hash, so a pen changed while it is a key in a hash
        // set or map is no longer found there.
        return ((java.lang.Integer.hashCode(this.color)*31 + java.lang.Float.hashCode(this.width)) * 31 + this.dashStyle.hashCode());
    }

    public String toString() {
        return "PenSetting(color=" + this.color + ", width=" + this.width + ", dashStyle=" + this.dashStyle + ')';
    }
}
