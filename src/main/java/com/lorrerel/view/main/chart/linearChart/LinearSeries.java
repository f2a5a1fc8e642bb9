/*
 * Holds the bars of a linear chart series and maps between fractional bar positions and the time
 * axis. setBars gives each bar a left edge (xOffset) and a right edge (width) on the time axis,
 * and toPixel and toValue convert through those edges. buildMarkers then makes one marker per
 * index in a range and records the value range of the bars inside it. The selected index decides
 * which markers are enabled, so it has to be set before buildMarkers for it to take effect.
 */
package com.lorrerel.view.main.chart.linearChart;

import kotlin.collections.CollectionsKt;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Linear chart series model
 */
public final class LinearSeries implements LegendProvider, ChartScale {
    /**
     * These sentinels mean no value has been seen yet; buildMarkers leaves them in place when its
     * range holds no bar.
     */
    private double minValue = Double.MAX_VALUE;
    private double maxValue = -Double.MAX_VALUE;

    private long timestamp;
    private List<LinearChartLegend> legends = new ArrayList<LinearChartLegend>();
    private List<LinearChartItem> bars = CollectionsKt.emptyList();
    private List<ItemState> markers = CollectionsKt.emptyList();
    private Integer selectedIndex;

    // LegendProvider
    public void setLegends(List<LinearChartLegend> legends) {
        this.legends = legends;
    }


    /** The bars the series is drawn from, in order. */
    public final List<LinearChartItem> getPoints() {
        return bars;
    }

    // ChartScale
    @Override
    public int getCount() {
        return bars.size();
    }

    @Override
    public long getTime2() {
        return timestamp;
    }

    @Override
    public void setLevel(int i) {
        ChartScale.Defaults.setLevel(this, i);
    }

    @Override
    public void reset() {
        ChartScale.Defaults.reset(this);
    }

    @Override
    public double toPixel(double v) {
        // The integer part picks the bar and the fraction interpolates between its left and right
        // edges, e.g. v = 1.5 on a bar spanning 150..250 gives 200. An out-of-range index gives 0.
        int index = (int) v;
        if (bars.size() <= index || index < 0) return 0d;

        final LinearChartItem bar = bars.get(index);

        return bar.getXOffset() + (bar.getWidth()  - bar.getXOffset()) * (v - index);
    }

    @Override
    public double toValue(double x) {
        // Only an x between the first bar's left edge and the last bar's right edge is mapped; any
        // other x, or a span of zero width, falls through to return 0.
        if (bars.get(0).getXOffset() <= x &&
            x <= bars.get(bars.size() - 1).getWidth()) {
            double fullWidth = (bars.get(bars.size() - 1).getWidth() - bars.get(0).getXOffset());

            if (bars.get(bars.size() - 1).getWidth() > bars.get(0).getXOffset()) {
                // The first guess assumes equal-width bars, then the loop walks left or right
                // until x falls inside a bar. E.g. with edges 0..10 and 10..20 and x = 15, the
                // guess is (1 * 15 / 20) = 0; since x >= 10 it moves to index 1, where 15 lies in
                // 10..20, giving 1 + 5/10 = 1.5.
                int index =
                    (int) ((bars.size() - 1) * (x - bars.get(0).getXOffset()) / fullWidth);

                if (index < 0) index = 0;

                while (index >= 0 && index < bars.size()) {

                    final double left = bars.get(index).getXOffset();
                    final double right = bars.get(index).getWidth();

                    if (left == x) {
                        return index;
                    } else if (x > left &&
                               x <= right) {
                        return index + (x - left) / (right - left);
                    }
                    else if (x >= right) {
                        index++;
                    } else {
                        index--;
                    }
                }
            }
        }
        return 0;
    }

    public final void setBars(List<LinearChartItem> bars,
                              long intervalInMs,
                              List<LinearChartLegend> legends) {
        // Legends are copied into a mutable list and replaced even when bars is null.
        List<LinearChartLegend> legendList = CollectionsKt.toMutableList((Collection) legends);
        setLegends(legendList);

        if (bars != null) {
            LinearChartItem prevBar = null;
            for (LinearChartItem bar : bars) {
                // a bar stands at its date (an item is its value, then its date)
                double number = bar.getDate();

                if (prevBar != null) {
                    // Each boundary is the midpoint between neighbouring dates and serves as this
                    // bar's left edge and the previous bar's right edge, so the bars tile the axis
                    // without gaps. E.g. dates 100 and 200 with a 100 ms interval give spans
                    // 50..150 and 150..250.
                    bar.setXOffset((number + prevBar.getDate()) / 2);
                    prevBar.setWidth(bar.getXOffset());
                } else {
                    // intervalInMs / 2 is long division, so half of an odd interval is rounded
                    // down.
                    bar.setXOffset(number - intervalInMs / 2);
                }
                prevBar = bar;
            }

            // The time points of each bars are located in their middle, therefore need to compensate the half-interval
            if (prevBar != null) {
                prevBar.setWidth(prevBar.getDate() + intervalInMs / 2);
            }
            // The list and its items are kept by reference, and setBars changes the items' edges
            // in place.
            this.bars = bars;
        }
    }

    public final void buildMarkers(int from, int to) {
        final List<ItemState> tmpMarkers = new ArrayList<ItemState>();

        double minValue = Double.MAX_VALUE;
        double maxValue = -Double.MAX_VALUE;

        if (from <= to) {
            for (int i = from; i <= to; i++) {
                // marker
                final ItemState marker = new ItemState();
                // With no selection every marker is enabled; otherwise only the marker at
                // selectedIndex is.
                marker.setEnabled(selectedIndex == null || selectedIndex == i);
                // A negative index gets a visible marker with no item; an index at or past the bar
                // count gets a marker with neither an item nor a value.
                if (i >= 0)
                {
                    if (bars.size() > i) {
                        final LinearChartItem bar = bars.get(i);

                        marker.setItem(bar);

                        // value
                        double number = bar.getNumber();
                        minValue = Math.min(minValue, number);
                        maxValue = Math.max(maxValue, number);

                        for (ChartSubBar subBar : bar.getSubBars()) {
                            minValue = Math.min(minValue, subBar.getValue());
                            maxValue = Math.max(maxValue, subBar.getValue());
                        }
                    }
                } else {
                    marker.setVisible(true);
                }
                marker.setIndex(i);
                tmpMarkers.add(marker);
            }
        }

        markers = tmpMarkers;

        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final List<LinearChartItem> getBars() {
        return bars;
    }

    public final List<ItemState> getMarkers() {
        return markers;
    }

    public final double getMinValue() {
        return minValue;
    }

    public final double getMaxValue() {
        return maxValue;
    }

    public final void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final Integer getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public List<LinearChartLegend> getLegends() {
        return legends;
    }
}
