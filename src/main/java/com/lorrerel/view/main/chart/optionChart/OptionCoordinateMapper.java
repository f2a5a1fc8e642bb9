/*
 * Converts between screen coordinates and option chart values, reading the plot rectangle, x
 * offset, x scale, y scale and minimum value from a weakly held ChartViewport on every call.
 * Horizontal mapping goes through bar indices counted back from the right edge of the plot, and
 * OptionSeries converts between a fractional index and an option x value through toPixel and
 * toValue. Vertical mapping is linear in price above the plot's bottom edge. Every method that
 * reads the viewport returns zero once the viewport has been cleared.
 */
package com.lorrerel.view.main.chart.optionChart;

import android.graphics.RectF;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;

import java.lang.ref.WeakReference;

public final class OptionCoordinateMapper implements CoordinateMapper {
    /**
     * Held weakly and re-read on each call, so the mapper does not keep the viewport reachable by
     * itself.
     */
    private final WeakReference<ChartViewport> windowRef;
    private final OptionSeries series;

    public OptionCoordinateMapper(WeakReference<ChartViewport> window, OptionSeries series) {
        this.windowRef = window;
        this.series = series;
    }

    @Override
    public double xToIndex(float x) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0d;
        }
        RectF plotRect = chartViewport.getPlotRect();
        // The x offset is the index just left of the right edge. Example: left 0, width 100, x
        // offset 10, x scale 5; x = 50 gives 10 - 50/5 + 1 = 1, and x = 100 gives 11.
        double index = chartViewport.getXOffset() - (plotRect.left + plotRect.width() - x) / chartViewport.getXScale() + 1;
        // The fractional index is turned into the series' x value by toPixel, so callers get an
        // option value, not an index.
        return this.series.toPixel(index);
    }

    @Override
    public float valueToX(double value) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        double index = this.series.toValue(value);
        // Same layout as indexToX, except that the series' getTime2 value is also subtracted from
        // the offset.
        return chartViewport.getPlotRect().right - (float) ((chartViewport.getXOffset() - this.series.getTime2() - index + 1) * chartViewport.getXScale());
    }

    @Override
    public float indexToX(int index) {
        return indexToX((double) index);
    }

    /** The option chart's bars are its price points, so a bar's center is its index's x. */
    @Override
    public float barCenterX(double index) {
        return indexToX(index);
    }

    @Override
    public float indexToX(double index) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        RectF plotRect = chartViewport.getPlotRect();
        // Inverse of xToIndex. Example: x offset 10, x scale 5; index 11 lands on the right edge
        // and index 1 lands 50 pixels to its left.
        return plotRect.left + plotRect.width() - (float) ((chartViewport.getXOffset() - index + 1) * chartViewport.getXScale());
    }

    @Override
    public double yToPrice(float y) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0d;
        }
        // A zero y scale would divide by zero, so it yields 0 instead.
        if (chartViewport.getYScale() == 0.0d) {
            return 0.0d;
        }
        // Example: bottom 200, y 100, y scale 2, minimum 5 gives 100 / 2 + 5 = 55.
        return (chartViewport.getPlotRect().bottom - y) / chartViewport.getYScale() + chartViewport.getMinValue();
    }

    @Override
    public float priceToY(double price) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        if (chartViewport.getYScale() == 0.0d) {
            return 0.0f;
        }
        // Inverse of yToPrice: the minimum value sits on the plot's bottom edge, and larger prices
        // move up.
        return chartViewport.getPlotRect().bottom - (float) ((price - chartViewport.getMinValue()) * chartViewport.getYScale());
    }

    @Override
    public double scaleValue(double value) {
        return this.series.toValue(value);
    }

    @Override
    public float valueToWidth(double value) {
        // Pixel distance between the positions of value and of 0; abs keeps it non-negative
        // whichever side value falls on.
        return Math.abs(valueToX(value) - valueToX(0.0d));
    }
}
