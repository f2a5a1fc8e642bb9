/*
 * Converts between screen pixels and chart coordinates for the linear chart. Horizontal positions
 * go through the ChartScale and an x scale, and vertical positions go through the viewport's
 * minimum value and y scale. Every x conversion measures from getBounds().left and every y
 * conversion from getBounds().bottom. The bounds are the viewport's plot rectangle narrowed by the
 * chart's right offset. The viewport is held weakly, so each method reads it first and returns
 * zero, or an empty rectangle, once it is gone; a null scale likewise makes the scale-based x
 * conversions return zero.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.lang.ref.WeakReference;

public final class LinearChartMapper implements CoordinateMapper {

    /**
     * Weak, so the mapper does not keep the viewport alive; it is read again on every call, so any
     * call can find it gone.
     */
    private final WeakReference<ChartViewport> windowRef;

    /**
     * May be null; scaleValue, xToIndex and the double overload of indexToX then return zero.
     */
    private final ChartScale chartModel;

    @Override
    public double scaleValue(double value) {
        ChartScale chartScale = this.chartModel;
        return chartScale != null ? chartScale.toValue(value) : 0.0d;
    }

    /**
     * Only the viewport reference is null-checked; a null scale is accepted.
     */
    public LinearChartMapper(WeakReference<ChartViewport> weakReference, ChartScale chartScale) {
        Intrinsics.checkNotNullParameter((Object) weakReference, "window");
        this.windowRef = weakReference;
        this.chartModel = chartScale;
    }

    // Plot area without the chart's right offset
    public final RectF getBounds() {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport != null) {
            RectF plotRect = chartViewport.getPlotRect();
            if (plotRect != null) {
                ChartViewport chartViewport2 = this.windowRef.get();
                InvestingBaseLinearChart chart = null;
                XYChartBase base;
                if (chartViewport2 != null) {
                    base = chartViewport2.getChart();
                } else {
                    base = null;
                }
                if (base instanceof InvestingBaseLinearChart) {
                    chart = (InvestingBaseLinearChart) base;
                }
                // Example: a plot rect with left 10 and right 500 and a right offset of 50 gives
                // bounds with right 450; left, top and bottom are kept.
                if (chart != null) {
                    float rightOffset = chart.getRightOffset();
                    return new RectF(plotRect.left, plotRect.top, plotRect.right - rightOffset, plotRect.bottom);
                }
                // Without an InvestingBaseLinearChart the result is an all-zero rectangle rather
                // than the raw plot rect, so conversions then measure from 0.
                return new RectF();
            }
        }
        return new RectF();
    }

    /**
     * Divides the pixel offset from the left bound by the chart's own x scale to get a fractional
     * bucket position, then hands that to the scale's toPixel. With LinearChartModel, that turns
     * the position into a time inside the bucket. The chart is reached through the layer state's
     * chart reference rather than through viewport.getChart() as in getBounds.
     */
    @Override
    public double xToIndex(float x) {
        ChartScale chartScale = this.chartModel;
        if (chartScale == null) {
            return 0.0d;
        }
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0d;
        }
        ChartWindowManager layerState = chartViewport.getLayerState();
        if (layerState == null) {
            return 0.0d;
        }
        WeakReference<XYChartBase> chartRef = layerState.getChartRef();
        Object chart = chartRef != null ? chartRef.get() : null;
        InvestingBaseLinearChart investingBaseLinearChart;
        if (chart instanceof InvestingBaseLinearChart) {
            investingBaseLinearChart = (InvestingBaseLinearChart) chart;
        } else {
            investingBaseLinearChart = null;
        }
        if (investingBaseLinearChart == null) {
            return 0.0d;
        }
        // Example: left 10, x 110 and chart x scale 20 pass 5.0 to toPixel.
        return chartScale.toPixel((x - getBounds().left) / investingBaseLinearChart.getXScale());
    }

    /**
     * Offset from the plot's left edge in units of xScale. With left 10, x 110 and xScale 20, this
     * gives 5.
     */
    public final int pixelXToIndex(float x) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0;
        }
        // Unlike xToIndex, this does not consult the ChartScale, so it works with a null scale.
        return (int) NumberFormatter.nudgeAwayFromZero((x - getBounds().left) / chartViewport.getXScale());
    }

    /**
     * The argument first goes through the scale's toValue, which in LinearChartModel maps a time
     * to a fractional bucket position. Unlike the int overload, there is no extra step. Example: a
     * position of 2.5 with left 10 and x scale 20 gives 60.
     */
    @Override
    public float indexToX(double index) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        ChartScale chartScale = this.chartModel;
        if (chartScale == null) {
            return 0.0f;
        }
        double value = chartScale.toValue(index);
        return getBounds().left + (((float) value) * ((float) chartViewport.getXScale()));
    }

    /**
     * An index sits at index + 1 steps, so with left 10 and xScale 20, index 0 lands at 30.
     */
    @Override
    public float indexToX(int index) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        return getBounds().left + (((float) (index + 1)) * ((float) chartViewport.getXScale()));
    }

    /**
     * Inverse of priceToY. Example: bottom 400, y scale 2 and min value 100 turn y 300 into 100 /
     * 2 + 100 = 150.
     */
    @Override
    public double yToPrice(float y) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0d;
        }
        // Guards the division below; a near-zero scale gives 0 instead of an infinite price.
        if (StringUnescaper.NumberUtils.isNearZero(chartViewport.getYScale())) {
            return 0.0d;
        }
        return (getBounds().bottom - y) / chartViewport.getYScale() + chartViewport.getMinValue();
    }

    /**
     * Example: bottom 400, y scale 2 and min value 100 put price 150 at 400 - 50 * 2 = 300.
     * Returns 0 when the y scale is near zero, matching yToPrice.
     */
    @Override
    public float priceToY(double price) {
        ChartViewport chartViewport = this.windowRef.get();
        if (chartViewport == null) {
            return 0.0f;
        }
        if (StringUnescaper.NumberUtils.isNearZero(chartViewport.getYScale())) {
            return 0.0f;
        }
        return getBounds().bottom - ((float) ((price - chartViewport.getMinValue()) * chartViewport.getYScale()));
    }

    @Override
    public float barCenterX(double timeBars) {
        return CoordinateMapper.DefaultImpls.indexToX(this, timeBars);
    }
}
