/*
 * Holds the items of a percent chart and converts between fractional item indexes and x positions
 * within the items' spans. setItems gives each item a span around its date, toPixel interpolates
 * inside a span, and toValue finds the span that contains a position. buildPoints turns an index
 * range into point slots and records the min and max numbers for that range.
 */
package com.lorrerel.view.main.chart.percentChart;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PercentSeries implements ChartScale
{
    private long lastUpdate;
    private List<PercentChartItem> items;
    private List<PercentSeriesPoint> points;
    private double minValue;
    private double maxValue;
    
    /**
     * The whole part selects the item and the fraction interpolates in its span; for example, item
     * 2 spanning 15 to 25 with a value of 2.5 gives 20. An index outside the list returns 0.
     * Because the cast truncates toward zero, −0.5 maps to item 0 and extrapolates below its
     * start.
     */
    @Override
    public double toPixel(final double value) {
        final int index = (int)value;
        if (this.items.size() > index && index >= 0) {
            final PercentChartItem percentChartItem = this.items.get(index);
            return percentChartItem.getStart() + (percentChartItem.getEnd() - percentChartItem.getStart()) * (value - index);
        }
        return 0.0;
    }
    
    public final List<PercentChartItem> getItems() {
        return this.items;
    }
    
    @Override
    public void setLevel(final int level) {
        ChartScale.Defaults.setLevel(this, level);
    }
    
    /**
     * Indexes below 0 give empty points, and indexes past the end give points with a null item.
     * Only real items affect the min and max. When from > to, the list is empty and both bounds
     * keep their sentinels (±Double.MAX_VALUE).
     */
    public final void buildPoints(final int from, final int to) {
        final List<PercentSeriesPoint> points = new ArrayList<>();
        double minValue = Double.MAX_VALUE;
        double maxValue = -1.7976931348623157E308;
        if (from <= to) {
            int i = from;
            while (true) {
                final PercentSeriesPoint percentSeriesPoint = new PercentSeriesPoint();
                if (i < 0) {
                    percentSeriesPoint.setVisible(true);
                }
                else if (this.items.size() > i) {
                    final PercentChartItem percentChartItem = this.items.get(i);
                    percentSeriesPoint.setPoint(percentChartItem);
                    minValue = Math.min(minValue, percentChartItem.getNumber());
                    maxValue = Math.max(maxValue, percentChartItem.getNumber());
                }
                percentSeriesPoint.setIndex(i);
                points.add(percentSeriesPoint);
                if (i == to) {
                    break;
                }
                ++i;
            }
        }
        this.points = points;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    /**
     * Items are changed in place and the list is kept by reference. For example, dates 10, 20 and
     * 40 with period 10 give spans 5–15, 15–30 and 30–45. period / 2 is long division, so a period
     * of 5 contributes 2.
     */
    public final void setItems(final List<PercentChartItem> items, final long period) {
        if (items != null) {
            // each item spans from the midpoint with its predecessor to the midpoint with its successor
            PercentChartItem percentChartItem = null;
            final Iterator<PercentChartItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                final PercentChartItem percentChartItem2 = iterator.next();
                final double date = percentChartItem2.getDate();
                if (percentChartItem != null) {
                    percentChartItem2.setStart((date + percentChartItem.getDate()) / 2);
                    percentChartItem.setEnd(percentChartItem2.getStart());
                }
                else {
                    percentChartItem2.setStart(date - period / 2);
                }
                percentChartItem = percentChartItem2;
            }
            if (percentChartItem != null) {
                percentChartItem.setEnd(percentChartItem.getDate() + period / 2);
            }
            this.items = items;
        }
    }
    
    /**
     * Reverses toPixel. With the spans 5–15, 15–30 and 30–45, a value of 35 first estimates index
     * (int)(2·30/40) = 1. Since 1 ends at 30, the walk moves to 2 and returns 2 + 5/15 ≈ 2.33.
     * Values outside all spans, and empty lists, return 0.
     */
    @Override
    public double toValue(final double value) {
        if (this.items.isEmpty()) {
            return 0.0;
        }
        final double start = this.items.get(0).getStart();
        final List<PercentChartItem> list = this.items;
        final double end = list.get(list.size() - 1).getEnd();
        boolean inRange = false;
        if (start <= value) {
            if (value <= end) {
                inRange = true;
            }
        }
        if (inRange && end > start) {
            // estimate the index linearly, then walk to the item containing the value
            int index = (int)((this.items.size() - 1) * (value - start) / (end - start));
            if (index < 0) {
                index = 0;
            }
            while (index >= 0) {
                if (index >= this.items.size()) {
                    break;
                }
                final double start2 = this.items.get(index).getStart();
                final double end2 = this.items.get(index).getEnd();
                // An exact start returns the whole index; an index between items that skips past
                // the value stops when it leaves the list.
                if (start2 == value) {
                    return index;
                }
                // A value exactly on an item's end passes this test and maps to the next whole
                // index, the same result as matching the next item's start.
                if (value > start2 && value <= end2) {
                    return index + (value - start2) / (end2 - start2);
                }
                if (value >= end2) {
                    ++index;
                }
                else {
                    --index;
                }
            }
        }
        return 0.0;
    }
    
    public final List<PercentSeriesPoint> getPoints() {
        return this.points;
    }
    
    public final double getMinValue() {
        return this.minValue;
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public long getTime2() {
        return this.lastUpdate;
    }
    
    @Override
    public void reset() {
        ChartScale.Defaults.reset(this);
    }
    
    public final double getMaxValue() {
        return this.maxValue;
    }
    
    /**
     * The min and max start as sentinels so the first real number replaces both in buildPoints.
     */
    public PercentSeries() {
        this.items = CollectionsKt.emptyList();
        this.points = CollectionsKt.emptyList();
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -1.7976931348623157E308;
    }
}
