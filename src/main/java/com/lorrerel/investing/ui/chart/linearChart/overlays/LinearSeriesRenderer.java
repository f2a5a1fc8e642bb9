package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.investing.ui.chart.linearChart.LinearChartModel;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;

import java.util.List;
import java.util.Map;

/**
 * Draws the compared symbols of the investing line chart: one line per series of the chart's
 * model, point i at bucket i, in the series' colour (its id, as the instrument plates show it).
 */
public class LinearSeriesRenderer extends BaseRenderer {
    protected final InvestingLinearChart chart;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    public LinearSeriesRenderer(InvestingLinearChart chart) {
        super(chart);
        this.chart = chart;
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(NumberFormatter.dpToPx(2));
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
        if (window == null) {
            return;
        }
        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) {
            return;
        }
        for (ChartSeries series : chart.getLinearSeries().getSeriesMap().values()) {
            drawSeries(canvas, mapper, series, series.getId());
        }
    }

    /** The window's value range is the model's, as its buckets and quotes left it; none without data. */
    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        LinearChartModel model = chart.getLinearSeries();
        if (model.getMinValue() == Double.MAX_VALUE) {
            return false;
        }
        min.setValue(model.getMinValue());
        max.setValue(model.getMaxValue());
        return true;
    }

    /** One polyline through the series' point values; a point without a value leaves a gap. */
    protected final void drawSeries(Canvas canvas, CoordinateMapper mapper, ChartSeries series, int color) {
        List<ChartPoint> points = series.getPoints();
        linePath.reset();
        boolean open = false;
        for (int index = 0; index < points.size(); index++) {
            Double price = points.get(index).getHigh();
            if (price == null || Double.isNaN(price)) {
                open = false;
                continue;
            }
            float x = mapper.indexToX(index);
            float y = mapper.priceToY(price);
            if (open) {
                linePath.lineTo(x, y);
            } else {
                linePath.moveTo(x, y);
                open = true;
            }
        }
        linePaint.setColor(color);
        canvas.drawPath(linePath, linePaint);
    }
}
