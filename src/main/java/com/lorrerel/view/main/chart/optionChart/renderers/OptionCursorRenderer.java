/*
 * Draws the option chart crosshair when the chart's empty-content view is hidden and the crosshair
 * is on. The cursor is kept inside the main window horizontally. A price pointer and horizontal
 * line go into the window containing the cursor, and a vertical line runs through every window.
 * The cursor x is then converted to an option value through the main window's mapper. That value
 * goes to the chart listener only when it changes, and is drawn as a bottom label when the chart
 * renderer is an OptionPriceScaleRenderer with a formatter. Both paths are reused across frames.
 */
package com.lorrerel.view.main.chart.optionChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PointerShape;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.optionChart.OptionChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.CursorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;

import java.util.List;

public final class OptionCursorRenderer extends CursorRenderer {
    /**
     * One paint config serves both lines; its color and width are read once, after the superclass
     * constructor has run.
     */
    private final PaintConfig lineStyle = new PaintConfig(getCrosshairBackgroundColor(), getCursorWidth(), LineStyle.SHAPED, true, null, Paint.Style.STROKE, null, 80, null);
    /**
     * NaN never equals a number, so the first value computed is always reported to the listener.
     */
    private double lastCursorValue = Double.NaN;
    private final Path horizontalPath = new Path();
    private final Path verticalPath = new Path();

    public OptionCursorRenderer(ChartBase chartBase) {
        super(chartBase);
    }

    @Override
    public void draw(ChartCanvasView chartCanvasView, Canvas canvas, ChartViewport chartViewport, ChartWindowManager chartWindowManager) {
        ChartBase chartBase = getChartBase();
        OptionChart optionChart = null;
        if (chartBase instanceof OptionChart) {
            optionChart = (OptionChart) chartBase;
        }
        if (optionChart == null) {
            return;
        }
        if (getChartBase().getEmptyContentView().isHidden() && optionChart.hasCrossHair()) {
            if (chartWindowManager == null) {
                return;
            }
            ChartViewport mainWindow = chartWindowManager.getMainWindow();
            if (mainWindow != null) {
                RectF plotRect = mainWindow.getPlotRect();
                if (plotRect != null) {
                    // keeps the cursor horizontally inside the main window
                    if (getCursorPoint().x < plotRect.left || getCursorPoint().x > plotRect.right) {
                        // A cursor left or right of the main plot is moved to the plot's center on
                        // both axes, not just clamped.
                        setCursorPoint(new PointF(plotRect.centerX(), plotRect.centerY()));
                    }
                    List<ChartViewport> windows = chartWindowManager.getWindows();
                    for (ChartViewport chartViewport2 : windows) {
                        RectF plotRect2 = chartViewport2.getPlotRect();
                        PointF cursorPoint = getCursorPoint();
                        // Only the window whose plot contains the cursor gets the price pointer
                        // and horizontal line.
                        if (plotRect2.contains(cursorPoint.x, cursorPoint.y)) {
                            String priceText;
                            ValueFormatter formatter;
                            CoordinateMapper cursorInfo = chartViewport2.getCursorInfo();
                            // A window without a mapper reports price 0.
                            double yToPrice = cursorInfo != null ? cursorInfo.yToPrice(getCursorPoint().y) : 0.0d;
                            PriceScaleRenderer gridRenderer = chartViewport2.getGridRenderer();
                            // The pointer label is empty when there is no grid renderer, no
                            // formatter, or the formatter returns null.
                            if (gridRenderer == null || (formatter = gridRenderer.getFormatter()) == null || (priceText = formatter.format(yToPrice)) == null) {
                                priceText = "";
                            }
                            PointerShape cursorData = getCursorData();
                            CanvasDrawingKt.drawChartPointer$default(canvas, cursorData, chartViewport2, yToPrice, getCrosshairBackgroundColor(), 0, priceText, Float.valueOf(getCursorPoint().y), getCrosshairTextColor(), 16, null);
                            CanvasDrawingKt.drawLinePath(canvas, this.horizontalPath, this.lineStyle.getPaint(), chartViewport2.getPlotRect().left, getCursorPoint().y, chartViewport2.getPlotRect().right, getCursorPoint().y);
                        }
                        // The vertical line runs through every window, whether or not it holds the
                        // cursor, and extends by the background padding below each plot.
                        Path path2 = this.verticalPath;
                        Paint paint2 = this.lineStyle.getPaint();
                        float x = getCursorPoint().x;
                        float top = chartViewport2.getPlotRect().top;
                        float x1 = getCursorPoint().x;
                        float bottom = chartViewport2.getPlotRect().bottom;
                        CanvasDrawingKt.drawLinePath(canvas, path2, paint2, x, top, x1, getBackgroundPadding() + bottom);
                    }
                    ChartViewport mainWindow2 = optionChart.getMainWindow();
                    if (mainWindow2 != null) {
                        CoordinateMapper cursorInfo2 = mainWindow2.getCursorInfo();
                        if (cursorInfo2 != null) {
                            double xToIndex = cursorInfo2.xToIndex(getCursorPoint().x);
                            // The last value is stored even without a listener, so redraws with an
                            // unmoved cursor report nothing.
                            if (!(this.lastCursorValue == xToIndex)) {
                                this.lastCursorValue = xToIndex;
                                ChartBase.ChartListener chartListener = optionChart.getChartListener();
                                if (chartListener != null) {
                                    chartListener.onValueSelected(xToIndex);
                                }
                            }
                            TimeScaleRenderer chartRenderer = chartWindowManager.getChartRenderer();
                            // The value label is only drawn when the chart renderer is the option
                            // price scale renderer.
                            OptionPriceScaleRenderer optionPriceScaleRenderer = chartRenderer instanceof OptionPriceScaleRenderer ? (OptionPriceScaleRenderer) chartRenderer : null;
                            if (optionPriceScaleRenderer != null) {
                                ValueFormatter numberFormatter = optionPriceScaleRenderer.getNumberFormatter();
                                if (numberFormatter != null) {
                                    String format = numberFormatter.format(xToIndex);
                                    if (format != null) {
                                        float x = getCursorPoint().x;
                                        TimeScaleRenderer timeScaleRenderer = chartWindowManager.getChartRenderer();
                                        drawLabel(canvas, x, format, timeScaleRenderer != null ? timeScaleRenderer.getBounds() : null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
