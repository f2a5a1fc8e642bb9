/*
 * Holds one sample of a linear chart: a fixed time and price, a mutable weight, an optional high
 * value and a list of ChartBar entries attached to the sample.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import com.lorrerel.view.main.chart.proChart.ChartBar;

import java.util.ArrayList;
import java.util.List;

public final class ChartPoint {

    private final double time;

    private final double price;

    private double weight;

    /**
     * Stays null until setHigh is called, so callers must check it before unboxing.
     */
    private Double high;

    private List<ChartBar> children;

    public ChartPoint(double time, double price) {
        this.time = time;
        this.price = price;
        // Starts as an empty mutable list, so getChildren is non-null unless setChildren is later
        // given null.
        this.children = new ArrayList<>();
    }

    public final double getTime() {
        return this.time;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    public final Double getHigh() {
        return this.high;
    }

    public final void setHigh(Double high) {
        this.high = high;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up in this point.
     */
    public final List<ChartBar> getChildren() {
        return this.children;
    }

    public final void setChildren(List<ChartBar> children) {
        this.children = children;
    }
}
