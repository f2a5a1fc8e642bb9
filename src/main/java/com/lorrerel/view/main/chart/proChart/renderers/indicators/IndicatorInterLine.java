/*
 * Describes a band drawn between two indicator series. The series are chosen by an upper and a
 * lower data-source index, and the band has a pen for each edge, two background fills, a
 * RenderStyle and a time shift. All eight fields are read and written by Gson under their
 * SerializedName keys. Only timeShift can change after construction. equals compares all eight
 * fields, so its result depends on the equals of the nested IndicatorPen2 and IndicatorBackground,
 * and both of those ignore their own UUIDs.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class IndicatorInterLine {

    @SerializedName("type")
    private RenderStyle type;
    /**
     * Index into the indicator's data sources for the upper edge. It is stored as given and not
     * range-checked here.
     */
    @SerializedName("dataSourceUpperIndex")
    private int dataSourceUpperIndex;
    /**
     * Index for the lower edge. Nothing here requires it to differ from, or be ordered against,
     * the upper index.
     */
    @SerializedName("dataSourceLowerIndex")
    private int dataSourceLowerIndex;
    @SerializedName("upperPen")
    private IndicatorPen2 upperPen;
    @SerializedName("lowerPen")
    private IndicatorPen2 lowerPen;
    /**
     * Two separate fills. This class does not decide which area each one covers; it only holds
     * them.
     */
    @SerializedName("background1")
    private IndicatorBackground background1;
    @SerializedName("background2")
    private IndicatorBackground background2;
    @SerializedName("timeShift")
    private int timeShift;

    public IndicatorInterLine(RenderStyle type, int dataSourceUpperIndex, int dataSourceLowerIndex, IndicatorPen2 upperPen, IndicatorPen2 lowerPen, IndicatorBackground background1, IndicatorBackground background2, int timeShift) {

        this.type = type;
        this.dataSourceUpperIndex = dataSourceUpperIndex;
        this.dataSourceLowerIndex = dataSourceLowerIndex;
        this.upperPen = upperPen;
        this.lowerPen = lowerPen;
        this.background1 = background1;
        this.background2 = background2;
        this.timeShift = timeShift;
    }

    public final RenderStyle getType() {
        return this.type;
    }

    /**
     * The shift takes part in equals and hashCode, so setting it changes both. Remove the line
     * from any hash-based collection before calling this.
     */
    public final void setTimeShift(int timeShift) {
        this.timeShift = timeShift;
    }

    public final int getDataSourceUpperIndex() {
        return this.dataSourceUpperIndex;
    }

    public final int getDataSourceLowerIndex() {
        return this.dataSourceLowerIndex;
    }

    public final IndicatorPen2 getUpperPen() {
        return this.upperPen;
    }

    public final IndicatorPen2 getLowerPen() {
        return this.lowerPen;
    }

    public final IndicatorBackground getBackground1() {
        return this.background1;
    }

    public final IndicatorBackground getBackground2() {
        return this.background2;
    }

    public final int getTimeShift() {
        return this.timeShift;
    }

    public String toString() {
        return "IndicatorInterLine(type=" + this.type + ", dataSourceUpperIndex=" + this.dataSourceUpperIndex + ", dataSourceLowerIndex=" + this.dataSourceLowerIndex + ", upperPen=" + this.upperPen + ", lowerPen=" + this.lowerPen + ", background1=" + this.background1 + ", background2=" + this.background2 + ", timeShift=" + this.timeShift + ")";
    }


    public int hashCode() {
        // Every reference field is dereferenced here, so type, both pens and both backgrounds must
        // be non-null or hashCode throws. Integer.hashCode of an int is the int itself.
        int result = this.type.hashCode();
        result = result * 31 + Integer.hashCode(this.dataSourceUpperIndex);
        result = result * 31 + Integer.hashCode(this.dataSourceLowerIndex);
        result = result * 31 + this.upperPen.hashCode();
        result = result * 31 + this.lowerPen.hashCode();
        result = result * 31 + this.background1.hashCode();
        result = result * 31 + this.background2.hashCode();
        result = result * 31 + Integer.hashCode(this.timeShift);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorInterLine)) {
            return false;
        } else {
            IndicatorInterLine otherInterLine = (IndicatorInterLine) other;
            // RenderStyle is compared by reference.
            if (this.type != otherInterLine.type) {
                return false;
            } else if (this.dataSourceUpperIndex != otherInterLine.dataSourceUpperIndex) {
                return false;
            } else if (this.dataSourceLowerIndex != otherInterLine.dataSourceLowerIndex) {
                return false;
            } else if (!Intrinsics.areEqual(this.upperPen, otherInterLine.upperPen)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lowerPen, otherInterLine.lowerPen)) {
                return false;
            } else if (!Intrinsics.areEqual(this.background1, otherInterLine.background1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.background2, otherInterLine.background2)) {
                return false;
            } else {
                return this.timeShift == otherInterLine.timeShift;
            }
        }
    }
}
