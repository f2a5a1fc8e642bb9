/*
 * Groups the points of one series, identified by an int id, with the time span it covers, a scale
 * factor and an optional rank. The point list is exposed and replaceable directly, and nothing
 * here updates the time bounds when points change, so callers keep them in step.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import java.util.ArrayList;
import java.util.List;

public final class ChartSeries {

    private final int id;

    private List<ChartPoint> points;

    private long lastTime;

    private long firstTime;

    /**
     * Stays 0.0 until setScale is called.
     */
    private double scale;

    /**
     * Null until a rank is assigned.
     */
    private Integer rank;

    public ChartSeries(int id) {
        this.id = id;
        this.points = new ArrayList<>();
        // Both bounds start at -1 and keep that value until a caller sets them.
        this.lastTime = -1L;
        this.firstTime = -1L;
    }

    public final int getId() {
        return this.id;
    }

    public final List<ChartPoint> getPoints() {
        return this.points;
    }

    public final void setPoints(List<ChartPoint> points) {
        this.points = points;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final long getFirstTime() {
        return this.firstTime;
    }

    public final void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public final double getScale() {
        return this.scale;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Reads the size of whatever list is current, so it reflects direct edits to getPoints or a
     * list passed to setPoints.
     */
    public final int getPointCount() {
        return this.points.size();
    }
}
