package com.lorrerel.view.main.chart.linearChart.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.ChartSubBar;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartStyle;
import com.lorrerel.view.main.chart.linearChart.LinearSeries;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;

import java.util.List;
import java.util.Map;

/**
 * Draws a LinearChart's items. INNER_BARS: each item's sub-bars side by side inside the item's
 * slot, from zero to their value, in their own colours. LINEAR_CHART: one line through the items'
 * values; DOT_LINE: that line with a dot on each item.
 */
public final class CashItemRenderer extends BaseRenderer {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final RectF barRect = new RectF();
    private final float dotRadius = NumberFormatter.dpToPx(3);

    public CashItemRenderer(ChartBase chartBase) {
        super(chartBase);
        barPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(NumberFormatter.dpToPx(2));
        linePaint.setColor(ContextKt.getColorFromAttr$default(chartBase.getContext(), R.attr.investing_chart_line_color, null, false, 6, null));
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
        if (window == null || !(getChartBase() instanceof LinearChart)) {
            return;
        }
        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) {
            return;
        }
        LinearChart chart = (LinearChart) getChartBase();
        List<LinearChartItem> items = chart.getLinearSeries().getBars();
        if (chart.getStyle() == LinearChartStyle.INNER_BARS) {
            drawBars(canvas, mapper, items, (float) window.getXScale());
        } else {
            drawLine(canvas, mapper, items, chart.getStyle() == LinearChartStyle.DOT_LINE);
        }
    }

    /**
     * The window's value range is the items' and sub-bars' values in view (LinearSeries.buildMarkers),
     * with zero, the bars' base, in INNER_BARS; none while no bar is in view.
     */
    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        LinearChart chart = (LinearChart) getChartBase();
        LinearSeries series = chart.getLinearSeries();
        if (series.getMinValue() > series.getMaxValue()) {
            return false;
        }
        boolean bars = chart.getStyle() == LinearChartStyle.INNER_BARS;
        min.setValue(bars ? Math.min(series.getMinValue(), 0) : series.getMinValue());
        max.setValue(bars ? Math.max(series.getMaxValue(), 0) : series.getMaxValue());
        return true;
    }

    private void drawBars(Canvas canvas, CoordinateMapper mapper, List<LinearChartItem> items, float slotWidth) {
        float zeroY = mapper.priceToY(0.0d);
        for (int index = 0; index < items.size(); index++) {
            List<ChartSubBar> subBars = items.get(index).getSubBars();
            if (subBars.isEmpty()) {
                continue;
            }
            // The slot is centred on the item's date, where the grid labels it; each sub-bar takes
            // an equal share of it.
            float left = mapper.indexToX(items.get(index).getDate()) - slotWidth / 2;
            float barWidth = slotWidth / subBars.size();
            for (int sub = 0; sub < subBars.size(); sub++) {
                ChartSubBar bar = subBars.get(sub);
                float valueY = mapper.priceToY(bar.getValue());
                barRect.set(left + sub * barWidth, Math.min(zeroY, valueY), left + (sub + 1) * barWidth, Math.max(zeroY, valueY));
                barPaint.setColor(bar.getColor());
                canvas.drawRect(barRect, barPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, CoordinateMapper mapper, List<LinearChartItem> items, boolean withDots) {
        linePath.reset();
        for (int index = 0; index < items.size(); index++) {
            // each item at its date, where the grid labels it
            float x = mapper.indexToX(items.get(index).getDate());
            float y = mapper.priceToY(items.get(index).getNumber());
            if (index == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, linePaint);
        if (withDots) {
            barPaint.setColor(linePaint.getColor());
            for (int index = 0; index < items.size(); index++) {
                canvas.drawCircle(mapper.indexToX(items.get(index).getDate()), mapper.priceToY(items.get(index).getNumber()), dotRadius, barPaint);
            }
        }
    }
}
