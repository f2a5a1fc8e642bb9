/*
 * Mutable holder for two ChartBar references, first and second; each is null until set and is
 * returned exactly as stored.
 */
package com.lorrerel.view.main.chart.proChart;

public final class AggregationPair {
    private ChartBar first;
    private ChartBar second;

    public final ChartBar getFirst() {
        return first;
    }

    public final void setFirst(ChartBar first) {
        this.first = first;
    }

    public final ChartBar getSecond() {
        return second;
    }

    public final void setSecond(ChartBar second) {
        this.second = second;
    }
}
