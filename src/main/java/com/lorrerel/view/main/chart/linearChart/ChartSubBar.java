/*
 * Immutable pair of a numeric value and an int color for one sub-bar inside a bar item. Equality
 * and hashing use both fields, so two sub-bars with the same value and color are interchangeable
 * in sets and maps.
 */
package com.lorrerel.view.main.chart.linearChart;

/**
 * Represents an internal single bar in a bar item.
 */
public final class ChartSubBar {
    private final double value;
    private final int color;

    public ChartSubBar(double value, int color) {
        this.value = value;
        this.color = color;
    }

    public final double getValue() {
        return this.value;
    }

    public final int getColor() {
        return this.color;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChartSubBar) {
                ChartSubBar subBar = (ChartSubBar)other;
                // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                // -0.0, which matches Double.hashCode in hashCode below.
                if (Double.compare(this.value, subBar.value) == 0 && this.color == subBar.color) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.value) * 31 + Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "LinearChartSubBar(number=" + this.value + ", color=" + this.color + ")";
    }
}
