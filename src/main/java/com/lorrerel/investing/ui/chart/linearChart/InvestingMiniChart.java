/*
 * Shows a compact linear price chart that ignores touches and scroll requests, fits every point of
 * its model across the plot width and reports a 10-second refresh period. On attach it builds one
 * main viewport with a locked scale, a cursor mapper and a position-line renderer, places it in a
 * window manager, sets up layers and runs a first refresh. History arrives through loadHistory;
 * once every symbol's series is present, the model rebuilds its buckets and the price scale is
 * shown. Each refresh lays out the windows, recalculates bounds, recomputes the x scale and
 * invalidates the chart, while draw switches between the empty-content view and the chart layout
 * according to data validity.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.linearChart.overlays.PositionLineRenderer;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.AggregationPair;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;

import java.lang.ref.WeakReference;
import java.util.List;

public final class InvestingMiniChart extends InvestingBaseLinearChart {
    /**
     * Value returned by getCHART_UPDATE_PERIOD_MILLISECONDS, fixed at 10000 ms.
     */
    private final long updatePeriodMillis;
    private LinearChartModel linearSeries;
    private ScaleGestureDetector scaleGestureDetector;
    private PositionLineRenderer mainPriceRenderer;
    private int watermarkColor;

    public InvestingMiniChart(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the delegating constructor substitute 0 for defStyleAttr and keep
        // attributeSet, because 4 & 2 is 0 and 4 & 4 is not.
        this(context, attributeSet, 0, 4, null);
    }

    public InvestingMiniChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.updatePeriodMillis = 10000L;
        // Starts with a model in LAST value mode; setLinearSeries can replace it.
        this.linearSeries = new LinearChartModel(LinearChartModel.ValueMode.LAST, 50);
        this.watermarkColor = ContextKt.getColorFromAttr$default(context, R.attr.color_chart_watermark_default, null, false, 6, null);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the
     * marker is not read.
     */
    public InvestingMiniChart(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public LinearChartModel getLinearSeries() {
        return this.linearSeries;
    }

    @Override
    public void setLinearSeries(LinearChartModel linearChartModel) {
        this.linearSeries = linearChartModel;
    }

    public final PositionLineRenderer getMainPriceRenderer() {
        return this.mainPriceRenderer;
    }

    public final void setMainPriceRenderer(PositionLineRenderer positionLineRenderer) {
        this.mainPriceRenderer = positionLineRenderer;
    }

    @Override
    public int getWatermarkColor() {
        return this.watermarkColor;
    }

    @Override
    public void setWatermarkColor(int color) {
        this.watermarkColor = color;
    }

    @Override
    public ScaleGestureDetector getScaleGestureDetector() {
        return this.scaleGestureDetector;
    }

    /* Fits all points of the series into the plot width. */
    private final void updateXScale() {
        RectF plotRect;
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null && (plotRect = mainWindow.getPlotRect()) != null) {
            // Does nothing until a main window with a plot rect exists; for example, a width of
            // 300 with a right offset of 50 and 100 points gives an x scale of 2.5.
            setXScale((plotRect.width() - getRightOffset()) / getLinearSeries().getCount());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void processScroll(int dx, int dy, boolean animate) {
    }

    @Override
    public long getCHART_UPDATE_PERIOD_MILLISECONDS() {
        return this.updatePeriodMillis;
    }

    @Override
    public void showNoData() {
        // Unlike showLoading, this also hides the spinner.
        getEmptyContentView().setVisibility(View.VISIBLE);
        getEmptyContentView().getEmptyLabel().setText("");
        getEmptyContentView().setLoading(false);
        getEmptyContentView().getActivityIndicator().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        getEmptyContentView().setVisibility(View.VISIBLE);
        getEmptyContentView().getEmptyLabel().setText("");
        getEmptyContentView().setLoading(true);
    }

    @Override
    public void draw(ChartCanvasView chartCanvasView, Canvas canvas) {
        // The empty view and the chart layout are toggled only when their state actually changes,
        // so repeated frames with the same data validity do no extra work.
        if (!getHasCorrectData()) {
            if (getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(false);
                setVisibleLayout(false);
            }
        } else {
            // Only the main layer is drawn here; other canvas views passed in draw nothing in this
            // method.
            if (Intrinsics.areEqual(chartCanvasView, getMainLayer())) {
                drawMainLayer(chartCanvasView, canvas);
            }
            if (!getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(true);
                setVisibleLayout(true);
            }
        }
        // Fires after every draw, whether or not the data was valid.
        com.lorrerel.core.chart.model.ChartSeries testObject = getTestObject();
        if (testObject != null) {
            testObject.invokeCallback();
        }
    }

    @Override
    public void loadHistory(List<AggregationPair> historyHolders, HistoryRequest historyParams, int requestIndex) {
        super.loadHistory(historyHolders, historyParams, requestIndex);
        // Waits until each symbol id has a series; for example, with 3 ids and 2 series loaded, no
        // rebuild happens yet.
        if (getLinearSeries().getSeriesMap().size() == getAllSymbolIds$app_CFIMultiAssetRelease().size()) {
            getLinearSeries().rebuildBuckets(getAccount());
            ChartSeries series = (ChartSeries) getLinearSeries().getSeriesMap().get(getSymbolID());
            // A missing series counts as zero points, so the price scale stays as it is until the
            // current symbol has data.
            if ((series != null ? series.getPointCount() : 0) > 0) {
                ((View) getPriceScaleLayer()).setVisibility(View.VISIBLE);
                refreshWindows();
                getPriceScaleLayer().invalidate();
            }
        }
    }

    @Override
    public void onDataUpdated(boolean reset, boolean animated) {
        // Both flags are ignored; every update does a full refresh and redraws the main layer.
        refreshWindows();
        getMainLayer().invalidate();
    }

    private final void refreshWindows() {
        List<ChartViewport> windows;
        ChartWindowManager windowContainer = getWindowContainer();
        if (windowContainer != null && (windows = windowContainer.getWindows()) != null) {
            for (ChartViewport chartViewport : windows) {
                chartViewport.updateLayout();
            }
        }
        // updateXScale reads the plot rect width, so it runs after the windows have been laid out
        // and the bounds recalculated.
        recalculateBounds();
        updateXScale();
        invalidateChart();
    }

    public final void initMainWindow() {
        ChartViewport.Companion companion = ChartViewport.Companion;
        XYChartBase xYChartBase = this;
        ChartViewport chartViewport = new ChartViewport(xYChartBase, null, null, null, 8, null);
        chartViewport.setEdgePadding((double) NumberFormatter.dpToPx(2));
        setMainWindow(chartViewport);
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow == null) {
            return;
        }
        mainWindow.setLockScale(true);
        // The mapper captures the model instance current at this moment, so a later
        // setLinearSeries is not seen by it until initMainWindow runs again.
        mainWindow.setCursorInfo((CoordinateMapper) new LinearChartMapper(new WeakReference<>(mainWindow), getLinearSeries()));
        this.mainPriceRenderer = new PositionLineRenderer(this);
        // Each call creates a fresh window manager, replacing any previous container;
        // onAttachedToWindow calls this on every attach.
        setWindowContainer(new ChartWindowManager(xYChartBase));
        ChartWindowManager windowContainer = getWindowContainer();
        ChartViewport containerMainWindow = windowContainer != null ? windowContainer.getMainWindow() : null;
        if (containerMainWindow != null) {
            // Together with the next step, limits the main window's x scale to the range 20 to
            // 100.
            containerMainWindow.setMinXScale(20.0d);
        }
        ChartWindowManager windowContainer1 = getWindowContainer();
        ChartViewport containerMainWindow1 = windowContainer1 != null ? windowContainer1.getMainWindow() : null;
        if (containerMainWindow1 != null) {
            containerMainWindow1.setMaxXScale(100.0d);
        }
        ChartWindowManager windowContainer2 = getWindowContainer();
        if (windowContainer2 != null) {
            windowContainer2.setBounds(new RectF(0.0f, 0.0f, 100.0f, 100.0f));
        }
        ChartWindowManager windowContainer3 = getWindowContainer();
        if (windowContainer3 != null) {
            List<ChartViewport> windows = windowContainer3.getWindows();
            if (windows != null) {
                // Registering the viewport here is what lets refreshWindows lay it out.
                windows.add(mainWindow);
            }
        }
        PositionLineRenderer positionLineRenderer = this.mainPriceRenderer;
        if (positionLineRenderer != null) {
            // The position line is drawn in front of the other content of the main window.
            mainWindow.getFrontRenderers().add(positionLineRenderer);
        }
        ChartViewport mainWindow1 = getMainWindow();
        if (mainWindow1 != null) {
            mainWindow1.setLayerState(getWindowContainer());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Windows are built before layers are set up and before the first refresh, so
        // refreshWindows has a container and a main window to work on.
        initMainWindow();
        setupLayers();
        getEmptyContentView().getEmptyLabel().setText("");
        onDataUpdated(false, false);
    }
}
