/*
 * Collects the price and index extents of the chart together with a mutable list of per-view
 * states. The minimums start at Double.MAX_VALUE and the maximums at -Double.MAX_VALUE, so while
 * unset, min is above max.
 */
package com.lorrerel.view.main.chart.proChart.model;

import java.util.ArrayList;

/**
 * The chart's bounds, values and state
*/
public final class ChartBounds
{
    /**
     * The start value is larger than any real price, so the first real price compared against it
     * will be smaller.
     */
    private double minPrice = Double.MAX_VALUE;
    public final double getMinPrice() {
        return minPrice;
    }
    public final void setMinPrice(double iMinPrice) {
        minPrice = iMinPrice;
    }
    private double maxPrice = -Double.MAX_VALUE;
    public final double getMaxPrice() {
        return maxPrice;
    }
    public final void setMaxPrice(double iMaxPrice) {
        maxPrice = iMaxPrice;
    }
    private double minIndex = Double.MAX_VALUE;
    public final double getMinIndex() {
        return minIndex;
    }
    public final void setMinIndex(double iMinIndex) {
        minIndex = iMinIndex;
    }
    private double maxIndex = -Double.MAX_VALUE;
    public final double getMaxIndex() {
        return maxIndex;
    }
    public final void setMaxIndex(double iMaxIndex) {
        maxIndex = iMaxIndex;
    }
    /**
     * The getter returns this live list, so callers edit it in place rather than through a copy.
     */
    private ArrayList<ChartViewState> states = new ArrayList<>();
    public final ArrayList<ChartViewState> getStates() {
        return states;
    }
}
