package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.graphics.Canvas;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;

/**
 * Draws the single symbol of the investing line chart (no compared symbols): its series as one
 * line in the theme's chart line colour.
 */
public final class LinearChartSelectionRenderer extends LinearSeriesRenderer {
    private final int lineColor;

    public LinearChartSelectionRenderer(InvestingLinearChart chart) {
        super(chart);
        this.lineColor = ContextKt.getColorFromAttr$default(chart.getContext(), R.attr.investing_chart_line_color, null, false, 6, null);
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
        if (window == null) {
            return;
        }
        CoordinateMapper mapper = window.getCursorInfo();
        ChartSeries series = chart.getLinearSeries().getSeriesMap().get(chart.getSymbolID());
        if (mapper != null && series != null) {
            drawSeries(canvas, mapper, series, lineColor);
        }
    }
}
