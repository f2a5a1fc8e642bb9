/*
 * Draws the time-axis strip of a linear chart. It fills the background, draws two horizontal axis
 * lines and, for each marker date inside the plot, a vertical grid line through every chart window
 * plus a date label with small ticks. Markers are walked from last to first, so labels are placed
 * right to left, and each one is checked only against the label drawn just before it. Labels that
 * would collide are dropped, but their grid lines are still drawn. DAY format uses a
 * day-month-year pattern; any other value uses month-year.
 */
package com.lorrerel.view.main.chart.linearChart.decorations;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.ItemState;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;

import java.util.Date;
import java.util.List;

public final class LinearGridRenderer extends TimeScaleRenderer {
    // Minimum horizontal gap between neighbouring date labels
    private float labelSpacing;
    /**
     * Length of the tick drawn down from the strip's top edge under each drawn label.
     */
    private float tickLength;
    /**
     * Each kind of line gets its own Path, which drawLinePath reuses as scratch on every call.
     */
    private final Path gridPath;
    private final Path labelTickPath;
    private final Path gridLinePath;
    private final Path bottomTickPath;

    public LinearGridRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.labelSpacing = NumberFormatter.dpToPx(8);
        this.tickLength = NumberFormatter.dpToPx(2);
        this.gridPath = new Path();
        this.labelTickPath = new Path();
        this.gridLinePath = new Path();
        this.bottomTickPath = new Path();
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport chartViewport, ChartWindowManager windowManager) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ChartBase base = getChartBase();
        LinearChart chart = base instanceof LinearChart ? (LinearChart) base : null;
        if (chart == null) {
            return;
        }
        if (chartViewport == null) {
            return;
        }
        if (windowManager == null) {
            return;
        }
        CoordinateMapper cursorInfo = chartViewport.getCursorInfo();
        if (cursorInfo == null) {
            return;
        }
        canvas.save();
        // The background is filled first so the lines and labels drawn afterwards sit on top of
        // it.
        canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, getStyle().getBackgroundPaint());
        // Top border of the strip, running from the strip's left edge to the plot's right edge.
        CanvasDrawingKt.drawLinePath(canvas, this.gridLinePath, getStyle().getAxisPen().getPaint(), getBounds().left, getBounds().top, chartViewport.getPlotRect().right, getBounds().top);
        // Second horizontal line along the plot's top edge.
        CanvasDrawingKt.drawLinePath(canvas, this.gridLinePath, getStyle().getAxisPen().getPaint(), getBounds().left, chartViewport.getPlotRect().top, chartViewport.getPlotRect().right, chartViewport.getPlotRect().top);
        RectF plotRect = chartViewport.getPlotRect();
        chartViewport.getCursorInfo();
        float right = plotRect.right;
        List<ItemState> itemStates = chart.getLinearSeries().getMarkers();
        RectF labelRect = new RectF();
        RectF lastLabelRect = new RectF();
        // Start at the last marker; an empty list gives -1 and skips the loop entirely.
        int size = itemStates.size() - 1;
        if (size >= 0) {
            // Indices run from size down to 0: i is taken before the body and the loop breaks once
            // index 0 has been handled.
            while (true) {
                int i = size - 1;
                LinearChartItem item = itemStates.get(size).getItem();
                if (item != null) {
                    // The marker date is mapped to x; markers at or past the plot's right edge get
                    // neither a grid line nor a label.
                    float indexToX = cursorInfo.indexToX(item.getDate());
                    if (indexToX < plotRect.right) {
                        if (getStyle().isGridVisible()) {
                            // Vertical lines span every window's plot rect, so all stacked panes
                            // share grid lines at the same x.
                            int size2 = windowManager.getWindows().size();
                            int windowIndex = 0;
                            while (windowIndex < size2) {
                                int next = windowIndex + 1;
                                RectF plotRect2 = windowManager.getWindows().get(windowIndex).getPlotRect();
                                CanvasDrawingKt.drawLinePath(canvas, this.gridPath, getStyle().getGridPen().getPaint(), indexToX, plotRect2.top, indexToX, plotRect2.bottom);
                                windowIndex = next;
                            }
                        }
                        // The item date is treated as epoch milliseconds for Date.
                        String label = DateExtensionsKt.formatWithPattern$default(new Date((long) item.getDate()), chart.getTimeFormatType() == TimeFormatType.DAY ? DatePattern.ddMMyyyy : DatePattern.MMyyyy, null, null, 6, null);
                        getStyle().getTextPaint().getTextBounds(label, 0, label.length(), getTextBounds());
                        // The label box is centered on the marker x, starts 3 dp below the strip
                        // top and is as tall as the text bounds.
                        labelRect.set(indexToX - (getTextBounds().width() / 2), getBounds().top + NumberFormatter.dpToPx(3), indexToX + (getTextBounds().width() / 2), getBounds().top + NumberFormatter.dpToPx(3) + getTextBounds().height());
                        // Labels are laid out right to left; skip a label that would overlap the previous one
                        if (lastLabelRect.isEmpty() || labelRect.right < lastLabelRect.left - this.labelSpacing) {
                            // The text is drawn from the box's left edge with its baseline on the
                            // box's bottom.
                            canvas.drawText(label, labelRect.left, labelRect.bottom, getStyle().getTextPaint());
                            lastLabelRect.set(labelRect);
                            // A short grid-pen tick runs 3 dp down from the label top, and an
                            // axis-pen tick of tickLength runs down from the strip top.
                            CanvasDrawingKt.drawLinePath(canvas, this.labelTickPath, getStyle().getGridPen().getPaint(), indexToX, labelRect.top, indexToX, labelRect.top + NumberFormatter.dpToPx(3));
                            CanvasDrawingKt.drawLinePath(canvas, this.bottomTickPath, getStyle().getAxisPen().getPaint(), indexToX, getBounds().top, indexToX, getBounds().top + this.tickLength);
                        }
                    }
                }
                if (i < 0) {
                    break;
                }
                size = i;
            }
        }
        canvas.restore();
    }
}
