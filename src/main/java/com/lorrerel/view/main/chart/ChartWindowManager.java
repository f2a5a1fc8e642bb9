/*
 * Lays out and draws a stack of chart windows (ChartViewport) inside one bounding rectangle, with
 * a time-scale strip reserved along the bottom. layout gives the TimeScaleRenderer its strip
 * first, then layoutWindows divides the remaining height among the windows in list order by their
 * preferred heights. draw paints in fixed layers: time scale, scrollbar, each window's own layers,
 * then the back-to-current-bar overlay on top. getRenderers gathers the renderers of all windows
 * plus the manager's own into one ordered list.
 */
package com.lorrerel.view.main.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.BackToCurrentBarRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.CursorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartCursorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ScrollbarRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChartWindowManager {
    private TimeScaleRenderer chartRenderer;
    private ScrollbarRenderer gridRenderer;
    /**
     * Replaced, not copied, by setBounds; layout reads it, so call layout after changing it.
     */
    private RectF bounds = new RectF();
    /**
     * The synchronized wrapper guards single calls; getWindows hands out this same list, so
     * changes made through it are what layout, draw and getRenderers iterate.
     */
    private final List<ChartViewport> windows;
    /**
     * Weak, so the manager does not keep the chart alive; getRenderers treats a cleared reference
     * as a chart that is not in empty state.
     */
    private WeakReference<XYChartBase> chartRef;
    private ChartViewport mainWindow;
    private BackToCurrentBarRenderer overlayRenderer;
    private CursorRenderer baseRenderer;
    public ChartWindowManager(XYChartBase chart) {
        this.chartRef = AnyExtensionKt.weakReference(chart);
        this.windows = Collections.synchronizedList(new ArrayList<>());
        this.gridRenderer = new ScrollbarRenderer(chart);
        this.mainWindow = chart.getMainWindow();
        this.baseRenderer = new ProChartCursorRenderer(chart);
    }

    /**
     * Turns preferred heights into pixels: total becomes preferred units per pixel of the space
     * left after one spacing per window, and each window gets preferred/total plus its spacing,
     * placed directly below the previous one. Example: preferred heights 3 and 1, availableHeight
     * 410 and spacing 5 give total 4/400 = 0.01, so heights 305 and 105, which together fill 410.
     */
    private void layoutWindows(float left, float top, float availableHeight, float width) {
        double total = 0.0D;
        for (ChartViewport window : this.windows) {
            total += window.getPreferredHeight();
        }
        // When the spacings use up all the height, the divisor clamps to zero, total becomes
        // infinite for a positive sum, and each window shrinks to just its spacing.
        total = total / Math.max(availableHeight - (float) this.windows.size() * ChartViewport.Companion.getSpacing(), 0.0F);
        for (ChartViewport window : this.windows) {
            window.getContentRect().left=(left);
            window.getContentRect().right=(left + width);
            window.getContentRect().top=(top);
            window.getContentRect().bottom=(window.getContentRect().top + (float) ((double) window.getPreferredHeight() / total + (double) ChartViewport.Companion.getSpacing()));
            top = window.getContentRect().bottom;
            window.updateLayoutRect();
        }
    }

    public final RectF getBounds() {
        return this.bounds;
    }

    /**
     * Hit-tests each window's plot rect, not the content rect set in layoutWindows; the first
     * window in list order that contains the point wins, and null means no window contains it.
     */
    public final ChartViewport findWindowAt(PointF point) {
        for (ChartViewport window : this.windows) {
            if (window.getPlotRect().contains(point.x, point.y)) {
                return window;
            }
        }
        return null;
    }

    public final void setBounds(RectF value) {
        this.bounds = value;
    }

    /**
     * Later calls paint over earlier ones, so the overlay renderer ends up above every window;
     * each renderer field is read into a local and skipped when null.
     */
    public final void draw(ChartCanvasView layer, Canvas ctx) {
        TimeScaleRenderer chartRenderer = this.chartRenderer;
        if (chartRenderer != null) {
            chartRenderer.draw(layer, ctx, this.mainWindow, this);
        }

        ScrollbarRenderer gridRenderer = this.gridRenderer;
        if (gridRenderer != null) {
            gridRenderer.draw(layer, ctx, this.mainWindow, this);
        }

        for (ChartViewport w : this.windows) {
            w.drawLayers(layer, ctx);
        }

        BackToCurrentBarRenderer overlayRenderer = this.overlayRenderer;
        if (overlayRenderer != null) {
            overlayRenderer.draw(layer, ctx, this.mainWindow, this);
        }

    }

    public final void setOverlayRenderer(BackToCurrentBarRenderer renderer) {
        this.overlayRenderer = renderer;
    }

    public final void setBaseRenderer(CursorRenderer value) {
        this.baseRenderer = value;
    }

    public final void setChartRenderer(TimeScaleRenderer renderer) {
        this.chartRenderer = renderer;
    }

    /**
     * Calls removeTool with toolView on each window's DrawingToolsRenderer, skipping windows whose
     * getSeriesRenderer returns null.
     */
    public final void attachToolView(ToolView toolView) {
        Iterator<ChartViewport> iterator = this.windows.iterator();

        while(iterator.hasNext()) {
            ChartViewport window = iterator.next();
            DrawingToolsRenderer renderer = window.getSeriesRenderer();
            if (renderer != null) {
                renderer.removeTool(toolView);
            }
        }

    }

    public final TimeScaleRenderer getChartRenderer() {
        return this.chartRenderer;
    }

    public final CursorRenderer getBaseRenderer() {
        return this.baseRenderer;
    }

    public final ScrollbarRenderer getGridRenderer() {
        return this.gridRenderer;
    }

    public final WeakReference<XYChartBase> getChartRef() {
        return this.chartRef;
    }

    public final List<ChartViewport> getWindows() {
        return this.windows;
    }

    public final ChartViewport getMainWindow() {
        return this.mainWindow;
    }

    public final void resetWindows() {
        for (ChartViewport window : this.windows) {
            window.requestAutoScale();
        }
    }

    public final void invalidateWindows() {
        for (ChartViewport window : this.windows) {
            window.updateLayout();
        }
    }

    // Updates every window (no short-circuit) and reports whether any of them changed.
    public final boolean updateWindows() {
        boolean changed = false;
        for (ChartViewport window : this.windows) {
            if (window.hasRangeChanged()) {
                changed = true;
            }
        }
        return changed;
    }

    // The time scale takes a strip at the bottom of the bounds; the windows share the rest.
    public final void layout() {
        // Example with bounds top 0, bottom 800 and measureHeight 40: the scale rect spans 760 to
        // 800 and the windows share 760 pixels from the top; without a time-scale renderer both
        // heights are zero and the windows get the full 800.
        RectF bounds = this.bounds;
        TimeScaleRenderer chartRenderer = this.chartRenderer;
        float scaleRectHeight = 0.0F;
        float scaleHeight = chartRenderer != null ? chartRenderer.measureHeight() : 0.0F;
        // Each edge is written into the rect that getBounds2 returns, so the renderer's own rect
        // is updated in place; a null rect is left alone.
        RectF rect = chartRenderer != null ? chartRenderer.getBounds2() : null;
        if (rect != null) {
            rect.left = bounds.left;
        }
        rect = chartRenderer != null ? chartRenderer.getBounds2() : null;
        if (rect != null) {
            rect.top = bounds.bottom - scaleHeight;
        }
        rect = chartRenderer != null ? chartRenderer.getBounds2() : null;
        if (rect != null) {
            rect.right = bounds.right;
        }
        rect = chartRenderer != null ? chartRenderer.getBounds2() : null;
        if (rect != null) {
            rect.bottom = bounds.bottom;
        }
        float height = bounds.height();
        if (chartRenderer != null) {
            RectF scaleRect = chartRenderer.getBounds2();
            if (scaleRect != null) {
                scaleRectHeight = scaleRect.height();
            }
        }
        float availableHeight = height - scaleRectHeight;
        layoutWindows(bounds.left, bounds.top, availableHeight, bounds.width());
    }

    /**
     * Builds a new list on each call, ordered per window as back renderers, price, series, grid,
     * tool, overlay and then front renderers, followed by the manager's scrollbar and overlay
     * renderers; the time-scale renderer is not included.
     */
    public final ArrayList<BaseRenderer> getRenderers() {
        ArrayList<BaseRenderer> renderers = new ArrayList<>();
        WeakReference<XYChartBase> chartRef = this.chartRef;
        XYChartBase chart;
        // Only a live chart that reports empty state counts here; in that case the list holds just
        // the cursor renderer added below.
        boolean emptyState = chartRef != null && (chart = chartRef.get()) != null && chart.isEmptyState();
        if (!emptyState) {
            for (ChartViewport window : this.windows) {
                renderers.addAll(window.getBackRenderers());
                CollectionExtensionsKt.addIfNotNull(renderers, window.getPriceRenderer());
                CollectionExtensionsKt.addIfNotNull(renderers, window.getSeriesRenderer());
                CollectionExtensionsKt.addIfNotNull(renderers, window.getGridRenderer());
                CollectionExtensionsKt.addIfNotNull(renderers, window.getToolRenderer());
                CollectionExtensionsKt.addIfNotNull(renderers, window.getOverlayRenderer());
                renderers.addAll(window.getFrontRenderers());
            }
            CollectionExtensionsKt.addIfNotNull(renderers, this.gridRenderer);
            CollectionExtensionsKt.addIfNotNull(renderers, this.overlayRenderer);
        }
        CollectionExtensionsKt.addIfNotNull(renderers, this.baseRenderer);
        return renderers;
    }

}
