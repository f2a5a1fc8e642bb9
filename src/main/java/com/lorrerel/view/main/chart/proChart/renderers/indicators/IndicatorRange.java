/*
 * Horizontal band between two fixed values: an upper and a lower double, a pen for each bound and
 * one background fill, all mapped to JSON keys through Gson's SerializedName. Both bounds can be
 * changed through setters, while the pens and background stay fixed after construction. equals and
 * hashCode use all five fields, and the nested pens and background compare without their UUIDs.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class IndicatorRange {
    @SerializedName("upperValue")
    private double upperValue;
    @SerializedName("lowerValue")
    private double lowerValue;
    @SerializedName("upperPen")
    private IndicatorPen2 upperPen;
    @SerializedName("lowerPen")
    private IndicatorPen2 lowerPen;
    @SerializedName("background")
    private IndicatorBackground background;

    /**
     * The bounds are stored as given. Nothing here requires upperValue to be greater than
     * lowerValue.
     */
    public IndicatorRange(double upperValue, double lowerValue, IndicatorPen2 upperPen, IndicatorPen2 lowerPen, IndicatorBackground background) {
        this.upperValue = upperValue;
        this.lowerValue = lowerValue;
        this.upperPen = upperPen;
        this.lowerPen = lowerPen;
        this.background = background;
    }

    public final double getUpperValue() {
        return this.upperValue;
    }

    /**
     * Each setter writes one bound only. The bounds are part of equals and hashCode, so a range
     * used as a hash key must be removed before either setter is called.
     */
    public final void setUpperValue(double value) {
        this.upperValue = value;
    }

    public final double getLowerValue() {
        return this.lowerValue;
    }

    public final void setLowerValue(double value) {
        this.lowerValue = value;
    }

    public final IndicatorPen2 getUpperPen() {
        return this.upperPen;
    }

    public final IndicatorPen2 getLowerPen() {
        return this.lowerPen;
    }

    public final IndicatorBackground getBackground() {
        return this.background;
    }

    public String toString() {
        return "IndicatorRange(upperValue=" + this.upperValue + ", lowerValue=" + this.lowerValue + ", upperPen=" + this.upperPen + ", lowerPen=" + this.lowerPen + ", background=" + this.background + ")";
    }


    public int hashCode() {
        // Pens and background are dereferenced below, so all three must be non-null or hashCode
        // throws.
        int result = Double.hashCode(this.upperValue);
        result = result * 31 + Double.hashCode(this.lowerValue);
        result = result * 31 + this.upperPen.hashCode();
        result = result * 31 + this.lowerPen.hashCode();
        result = result * 31 + this.background.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorRange)) {
            return false;
        } else {
            IndicatorRange otherRange = (IndicatorRange) other;
            // Double.compare makes NaN equal to NaN and separates 0.0 from -0.0, which keeps
            // equals consistent with Double.hashCode above.
            if (Double.compare(this.upperValue, otherRange.upperValue) != 0) {
                return false;
            } else if (Double.compare(this.lowerValue, otherRange.lowerValue) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.upperPen, otherRange.upperPen)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lowerPen, otherRange.lowerPen)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.background, otherRange.background);
            }
        }
    }
}
