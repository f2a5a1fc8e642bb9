/*
 * Holds one data point: a value (number) at a date, plus start and end bounds on the x axis that
 * PercentSeries.setItems fills in. Equality and hashing use only number and date, so two items
 * with different spans compare equal.
 */
package com.lorrerel.view.main.chart.percentChart;

public final class PercentChartItem
{
    private double number;
    private final double date;
    /**
     * start and end are 0 until setItems assigns them from neighbouring dates.
     */
    private double start;
    private double end;
    
    public final double getNumber() {
        return this.number;
    }
    
    public final void setStart(final double start) {
        this.start = start;
    }
    
    public final double getDate() {
        return this.date;
    }
    
    public final void setEnd(final double end) {
        this.end = end;
    }
    
    public final double getStart() {
        return this.start;
    }
    
    public final double getEnd() {
        return this.end;
    }
    
    public PercentChartItem(final double number, final double date) {
        this.number = number;
        this.date = date;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentChartItem)) {
            return false;
        }
        final PercentChartItem percentChartItem = (PercentChartItem)o;
        return Double.compare(this.number, percentChartItem.number) == 0 && Double.compare(this.date, percentChartItem.date) == 0;
    }
    
    @Override
    public int hashCode() {
        return Double.hashCode(this.number) * 31 + Double.hashCode(this.date);
    }
    
    @Override
    public String toString() {
        return "PercentChartItem(number=" + this.number + ", date=" + this.date + ")";
    }
}
