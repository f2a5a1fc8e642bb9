/*
 * One slot produced by PercentSeries.buildPoints: its index, the item at that index (null when the
 * index is negative or past the end), and visible and active flags that default to true.
 */
package com.lorrerel.view.main.chart.percentChart;

public final class PercentSeriesPoint
{
    private int index;
    private PercentChartItem point;
    private boolean visible = true;
    private boolean active = true;
    
    public final PercentChartItem getPoint() {
        return this.point;
    }
    
    public final void setIndex(final int index) {
        this.index = index;
    }
    
    public final void setPoint(final PercentChartItem point) {
        this.point = point;
    }
    
    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }
}
