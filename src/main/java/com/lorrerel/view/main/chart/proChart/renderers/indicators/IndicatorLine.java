/*
 * Describes one plotted indicator series. It holds the index of its data source, an optional
 * side-source index, the pen to draw with, a time shift, a histogram flag and a zero-line level,
 * all mapped to JSON keys through Gson's SerializedName. The second constructor fills chosen
 * arguments with defaults, selected by bits of a mask. Only timeShift can change after
 * construction. equals and hashCode cover all six fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class IndicatorLine {

    @SerializedName("dataSourceIndex")
    private int dataSourceIndex;
    /**
     * Nullable; it defaults to null through mask bit value 2.
     */
    @SerializedName("sideSourceIndex")
    private Integer sideSourceIndex;
    @SerializedName("pen")
    private IndicatorPen2 pen;
    @SerializedName("timeShift")
    private int timeShift;
    @SerializedName("isHistogram")
    private boolean isHistogram;
    /**
     * Level used alongside the histogram flag; it defaults to 0.0 through mask bit value 0x20.
     */
    @SerializedName("zeroLine")
    private double zeroLine;

    public IndicatorLine(int dataSourceIndex, Integer sideSourceIndex, IndicatorPen2 pen, int timeShift, boolean isHistogram, double zeroLine) {
        this.dataSourceIndex = dataSourceIndex;
        this.sideSourceIndex = sideSourceIndex;
        this.pen = pen;
        this.timeShift = timeShift;
        this.isHistogram = isHistogram;
        this.zeroLine = zeroLine;
    }

    // Arguments whose bit is set in the mask take their default values.
    public IndicatorLine(int dataSourceIndex, Integer sideSourceIndex, IndicatorPen2 pen, int timeShift, boolean isHistogram, double zeroLine, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument. For example, mask 0x32 sets bits 0x02, 0x10 and
        // 0x20, so sideSourceIndex becomes null, isHistogram becomes false and zeroLine becomes
        // 0.0, whatever values were passed. Other bits have no effect here, so dataSourceIndex,
        // pen and timeShift are always taken from the arguments.
        this(dataSourceIndex, (mask & 2) != 0 ? null : sideSourceIndex, pen, timeShift, (mask & 0x10) != 0 ? false : isHistogram, (mask & 0x20) != 0 ? 0.0 : zeroLine);
    }

    public final int getDataSourceIndex() {
        return this.dataSourceIndex;
    }

    /**
     * timeShift is part of equals and hashCode, so changing it changes the line's identity in
     * hash-based collections.
     */
    public final void setTimeShift(int timeShift) {
            this.timeShift = timeShift;
    }

    public final Integer getSideSourceIndex() {
        return this.sideSourceIndex;
    }

    public final IndicatorPen2 getPen() {
        return this.pen;
    }

    public final int getTimeShift() {
        return this.timeShift;
    }


    public final boolean isHistogram() {
        return this.isHistogram;
    }

    public final double getZeroLine() {
        return this.zeroLine;
    }

    public String toString() {
        return "IndicatorLine(dataSourceIndex=" + this.dataSourceIndex + ", sideSourceIndex=" + this.sideSourceIndex + ", pen=" + this.pen + ", timeShift=" + this.timeShift + ", isHistogram=" + this.isHistogram + ", zeroLine=" + this.zeroLine + ")";
    }

    public int hashCode() {
        int result = Integer.hashCode(this.dataSourceIndex);
        // A null sideSourceIndex contributes 0, so a null index and an index of 0 add the same
        // amount to the hash while still being unequal.
        result = result * 31 + (this.sideSourceIndex == null ? 0 : this.sideSourceIndex);
        // The pen must be non-null here or hashCode throws.
        result = result * 31 + this.pen.hashCode();
        result = result * 31 + Integer.hashCode(this.timeShift);
        result = result * 31 + (this.isHistogram ? 1 : 0);
        result = result * 31 + Double.hashCode(this.zeroLine);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorLine)) {
            return false;
        } else {
            IndicatorLine otherLine = (IndicatorLine) other;
            if (this.dataSourceIndex != otherLine.dataSourceIndex) {
                return false;
            } else if (!Intrinsics.areEqual(this.sideSourceIndex, otherLine.sideSourceIndex)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pen, otherLine.pen)) {
                return false;
            } else if (this.timeShift != otherLine.timeShift) {
                return false;
            } else if (this.isHistogram != otherLine.isHistogram) {
                return false;
            } else {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches Double.hashCode above, so equal lines keep equal hashes.
                return Double.compare(this.zeroLine, otherLine.zeroLine) == 0;
            }
        }
    }

}
