/*
 * Labelled horizontal marker for an indicator. It holds a name, a pen, a BigDecimal value, a
 * visibility flag and two display flags, and all of these fields are mapped to JSON keys through
 * Gson's SerializedName. A new marker starts hidden, with value zero and both display flags on.
 * Setting a value makes the marker visible. Identity is narrower than the state: toString, equals
 * and hashCode use only name and pen.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class IndicatorMarker2 {
    @SerializedName("isVisible")
    private boolean isVisible;
    @SerializedName("name")
    private String name;
    @SerializedName("pen")
    private IndicatorPen2 pen;
    @SerializedName("value")
    private BigDecimal value;
    @SerializedName("isShowLineNames")
    private boolean isShowLineNames;
    @SerializedName("isShowLineMarker")
    private boolean isShowLineMarker;

    /**
     * value starts at BigDecimal.ZERO and isVisible keeps its default of false, so a new marker is
     * hidden until it gets a value.
     */
    public IndicatorMarker2(String name, IndicatorPen2 pen) {
        this.name = name;
        this.pen = pen;
        BigDecimal ZERO = BigDecimal.ZERO;
        this.value = ZERO;
        this.isShowLineNames = true;
        this.isShowLineMarker = true;
    }

    public final String getName() {
        return this.name;
    }

    public final void setValue(BigDecimal value) {

        // Assigning a value also turns visibility on. To store a value while keeping the marker
        // hidden, call setVisible(false) afterwards.
        this.value = value;
        this.isVisible = true;
    }

    public final void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    public final IndicatorPen2 getPen() {
        return this.pen;
    }

    public final void setShowLineNames(boolean showLineNames) {
        this.isShowLineNames = showLineNames;
    }

    public final BigDecimal getValue() {
        return this.value;
    }

    public final void setShowLineMarker(boolean showLineMarker) {
        this.isShowLineMarker = showLineMarker;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final boolean isShowLineNames() {
        return this.isShowLineNames;
    }

    public final boolean isShowLineMarker() {
        return this.isShowLineMarker;
    }

    public String toString() {
        return "IndicatorMarker(name=" + this.name + ", pen=" + this.pen + ")";
    }

    public int hashCode() {
        // Only name and pen take part, so changing the value, visibility or display flags never
        // changes equality or the hash. Both fields must be non-null or this throws.
        return this.name.hashCode() * 31 + this.pen.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorMarker2)) {
            return false;
        } else {
            IndicatorMarker2 otherMarker = (IndicatorMarker2) other;
            if (!Intrinsics.areEqual(this.name, otherMarker.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.pen, otherMarker.pen);
            }
        }
    }
}
