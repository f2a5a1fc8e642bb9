/*
 * Holds one bar of the linear chart: a number and a date that are fixed at construction, a list of
 * sub-bars, and xOffset and width layout values that are set from outside. Equality, hash and
 * string form use only number, date and sub-bars, so two items at different layout positions still
 * compare equal.
 */
package com.lorrerel.view.main.chart.linearChart;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

public final class LinearChartItem {
    /**
     * Layout values in chart units, assigned after construction and left out of equals and
     * hashCode.
     */
    private double xOffset;
    private double width;
    private final double number;
    private final double date;
    private List<ChartSubBar> subBars;

    public LinearChartItem(double number, double date, List<ChartSubBar> subBars) {
        this.number = number;
        this.date = date;
        this.subBars = subBars;
    }

    public LinearChartItem(double number, double date, List subBars, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask replaces subBars with an empty list; number and date always pass through.
        this(number, date, (mask & 4) != 0 ? CollectionsKt.emptyList() : subBars);
    }

    public final double getNumber() {
        return number;
    }

    public final void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    public final double getDate() {
        return date;
    }

    public final void setWidth(double width) {
        this.width = width;
    }

    public final List<ChartSubBar> getSubBars() {
        return subBars;
    }

    public final double getXOffset() {
        return xOffset;
    }

    public final double getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LinearChartItem)) {
            return false;
        }
        LinearChartItem other = (LinearChartItem) o;
        // Double.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0, in line with
        // Double.hashCode.
        if (Double.compare(number, other.number) != 0) {
            return false;
        }
        if (Double.compare(date, other.date) != 0) {
            return false;
        }
        if (!Objects.equals(subBars, other.subBars)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, with multiplier 31, so equal items
        // hash equally.
        return (Double.hashCode(number) * 31 + Double.hashCode(date)) * 31 + subBars.hashCode();
    }

    @Override
    public String toString() {
        return "LinearChartItem(number=" + number + ", date=" + date + ", subBars=" + subBars + ")";
    }
}
