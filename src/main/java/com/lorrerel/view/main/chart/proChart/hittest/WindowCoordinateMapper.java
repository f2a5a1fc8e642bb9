/*
 * Converts between screen pixels and chart positions using the viewport's plot rectangle, x
 * offset, x scale, y scale and minimum value. The horizontal axis is anchored to the plot's right
 * edge: a position equal to the x offset has its left side one x-scale width left of that edge.
 * Horizontal conversions go through the series' toValue and toPixel. When the series is null they
 * return 0, and the vertical conversions return 0 when the y scale is 0.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;

public final class WindowCoordinateMapper implements CoordinateMapper {
    private final ChartViewport window;
    private final ChartSeriesData series;

    public WindowCoordinateMapper(@NonNull ChartViewport window, @Nullable ChartSeriesData series) {
        this.window = window;
        this.series = series;
    }

    @Override
    public double xToIndex(float x) {
        ChartSeriesData s = series;
        if (s == null) {
            return 0.0D;
        }
        RectF plotRect = window.getPlotRect();
        return s.toPixel(window.getXOffset() - (plotRect.right - x) / window.getXScale() + 1);
    }

    @Override
    public float indexToX(double index) {
        ChartSeriesData s = series;
        if (s == null) {
            return 0f;
        }
        double dMs = s.toValue(index);

        return window.getPlotRect().right - (float) ((window.getXOffset() - s.getTime2() - dMs + 1.0) * window.getXScale());
    }

    @Override
    public float indexToX(int index) {
        return window.getPlotRect().right - (float) ((float) (window.getXOffset() - index + 1.0) * window.getXScale());
    }

    @Override
    public double yToPrice(float y) {
        if (window.getYScale() == 0.0D) {
            return 0.0D;
        }
        return (window.getPlotRect().bottom - y) / window.getYScale() + window.getMinValue();
    }

    @Override
    public float priceToY(double price) {
        if (window.getYScale() == 0.0D) {
            return 0f;
        }
        return window.getPlotRect().bottom - (float) ((price - window.getMinValue()) * window.getYScale());
    }

    @Override
    public double scaleValue(double value) {
        ChartSeriesData s = series;
        if (s == null) {
            return 0.0D;
        }
        return s.toValue(value);
    }

    @Override
    public float barCenterX(double index) {
        ChartViewport w = window;
        ChartSeriesData s = series;
        if (s == null) {
            return 0f;
        }
        double floor = Math.floor(s.toValue(index));
        double dInt = w.getPlotRect().right
                - (float) (
                (
                        w.getXOffset() - s.getTime2() - floor + 1
                ) * w.getXScale()
        ) + w.getXScale() / 2;

        return (float) dInt;
    }
}
