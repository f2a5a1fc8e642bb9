/*
 * Draws a horizontal line across the plot at the linear series' latest value and queues a price
 * label for that value on the viewport's layer items. It runs only for an interactive LinearChart
 * with a viewport and a coordinate mapper. Drawing is clipped to a region derived from the main
 * window's price-scale bounds. When the value is valid, it is also pushed into the chart's cash
 * series if one exists.
 */
package com.lorrerel.view.main.chart.linearChart.decorations;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.chart.model.CashSeries;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;

public final class SpreadRenderer extends BaseRenderer {
    private final float strokeWidth;
    private final PaintConfig spreadPen;
    private final int labelColor;
    private final Path spreadPath;
    /**
     * Start x of the line, recomputed on each draw as the plot's left edge plus 2.
     */
    private float labelX;

    public SpreadRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.strokeWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_spread_pen_stroke_width);
        // Solid pen in the spread color at the configured stroke width; its color is reused for
        // the price label.
        this.spreadPen = new PaintConfig(ContextCompat.getColor(chartBase.getContext(), R.color.linear_chart_spread_color), this.strokeWidth, LineStyle.SOLID, false, null, null, null, 120, null);
        this.labelColor = ContextCompat.getColor(chartBase.getContext(), R.color.chart_TradingMainTextColorDark);
        this.spreadPath = new Path();
    }

    @Override
    public void draw(ChartCanvasView chartCanvasView, Canvas canvas, ChartViewport chartViewport, ChartWindowManager chartWindowManager) {
        Intrinsics.checkNotNullParameter(chartCanvasView, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ChartBase chartBase = getChartBase();
        LinearChart linearChart = null;
        if (chartBase instanceof LinearChart) {
            linearChart = (LinearChart) chartBase;
        }
        if (linearChart == null) {
            return;
        }
        if (!isInteractive()) {
            return;
        }
        // Main window, then its price-scale renderer, then that renderer's bounds; gridBounds
        // stays null if any link is missing.
        ChartViewport mainWindow = linearChart.getMainWindow();
        RectF gridBounds = null;
        if (mainWindow != null) {
            PriceScaleRenderer gridRenderer = mainWindow.getGridRenderer();
            if (gridRenderer != null) {
                gridBounds = gridRenderer.getBounds();
            }
        }
        if (chartViewport == null) {
            return;
        }
        RectF plotRect = chartViewport.getPlotRect();
        CoordinateMapper cursorInfo = chartViewport.getCursorInfo();
        if (cursorInfo == null) {
            return;
        }
        canvas.save();
        // Kotlin's last throws on an empty list, so the series must hold at least one point here.
        double value = CollectionsKt.last(linearChart.getLinearSeries().getPoints()).getNumber();
        // Clip right and bottom are the grid bounds' right and bottom minus this renderer's left
        // and top. For example, left 10 and grid right 400 give a clip right of 390. Without grid
        // bounds, both values are 0.
        canvas.clipRect(getBounds().left, getBounds().top, gridBounds != null ? gridBounds.right - getBounds().left : 0.0f, gridBounds != null ? gridBounds.bottom - getBounds().top : 0.0f);
        String formattedValue = linearChart.getNumberFormatter().format(value);
        float priceToY = cursorInfo.priceToY(value);
        this.labelX = plotRect.left + 2;
        // Invalid values skip the cash-series update, the line and the label; the clip is still
        // restored.
        if (NumberUtils.isValidNumber(value)) {
            CashSeries testObject = linearChart.getTestObject();
            if (testObject != null) {
                testObject.setCurrentValue(Double.valueOf(value));
            }
            // The line runs from labelX to one pixel short of the plot's right edge at the value's
            // y.
            CanvasDrawingKt.drawLinePath(canvas, this.spreadPath, this.spreadPen.getPaint(), this.labelX, priceToY, plotRect.right - 1, priceToY);
            // The label carries the raw value, the pen color, the formatted text and the text
            // color, and is added to the viewport's layer items.
            chartViewport.getLayerItems().add(new PriceLabel(PointerPriority.BasePriority.INSTANCE, value, this.spreadPen.getColor(), formattedValue, null, null, null, this.labelColor, 0, 368, null));
        }
        canvas.restore();
    }
}
