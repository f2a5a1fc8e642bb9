/*
 * A chart view that plots one PercentSeries in a single main viewport and ignores touch gestures.
 * On attach it builds the main window and its renderers, then lays out and updates. loadData hands
 * items to the series, which derives each item's x span. onBoundsChanged then sizes xScale so that
 * all items fill the plot minus a right-hand margin, and updateChart rebuilds the points and
 * invalidates the layers. draw is called once per layer and picks its work by comparing the layer
 * with each known layer. An optional series object from ChartFeatureFactory gets a callback that
 * writes its JSON into the view's content description, and every draw ends by calling its
 * invokeCallback.
 */
package com.lorrerel.view.main.chart.percentChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.chart.ChartFeatureFactory;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.SeriesCoordinateMapper;
import com.lorrerel.view.main.chart.percentChart.format.DateLabelRenderer;
import com.lorrerel.view.main.chart.percentChart.format.PercentLineRenderer;
import com.lorrerel.view.main.chart.percentChart.format.SpreadRenderer;
import com.lorrerel.view.main.chart.percentChart.format.TimeFormatType;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.DecimalFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PercentChart extends XYChartBase {
    /**
     * Null unless ChartFeatureFactory.createDotsData returned an object in the constructor.
     */
    private final com.lorrerel.core.chart.model.PercentSeries testObject;
    /**
     * Percent of plot width kept empty on the right when updateXScale computes the scale; the
     * constructor sets it to 10.
     */
    private double defaultBarsToRightPercent;
    private int watermarkColor;
    private PercentLineRenderer mainPriceRenderer;
    /**
     * The chart's only data series. It is also the ChartScale given to the main window's
     * coordinate mapper, so both read the same items.
     */
    private final PercentSeries percentSeries;
    /**
     * Starts as a two-decimal DecimalFormatter. setNumberFormatter forwards changes to the grid
     * renderer.
     */
    private ValueFormatter numberFormatter;
    private TimeFormatType timeFormatType;
    
    /**
     * For example, a plot width of 500 with 10% kept free leaves 450; with 90 items xScale becomes
     * 5, the minimum scale 5 and the maximum 50. With no items xScale is left unchanged, but the
     * min and max are still reset from its current value.
     */
    public final void updateXScale() {
        final ChartViewport mainWindow = this.getMainWindow();
        if (mainWindow != null) {
            final float width = mainWindow.getPlotRect().width();
            final double percent = this.getDEFAULT_BARSTORIGHT_PERCENT();
            final double usableWidth = width - (float)percent * width / 100.0f;
            final double count = this.percentSeries.getCount();
            if (count > 0) {
                this.setXScale(usableWidth / count);
            }
        }
        final ChartWindowManager windowContainer = this.getWindowContainer();
        ChartViewport mainWindow2 = null;
        ChartViewport mainWindow3;
        if (windowContainer != null) {
            mainWindow3 = windowContainer.getMainWindow();
        }
        else {
            mainWindow3 = null;
        }
        if (mainWindow3 != null) {
            mainWindow3.setMinXScale(this.getXScale());
        }
        final ChartWindowManager windowContainer2 = this.getWindowContainer();
        if (windowContainer2 != null) {
            mainWindow2 = windowContainer2.getMainWindow();
        }
        if (mainWindow2 != null) {
            mainWindow2.setMaxXScale(this.getXScale() * 10);
        }
    }
    
    /**
     * initMainWindow must run before resetLayout and updateChart, since updateChart returns early
     * without a window container. The empty view's label is then cleared.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.transparent));
        this.initMainWindow();
        this.resetLayout();
        updateChart(false, false);
        this.getEmptyContentView().getEmptyLabel().setText((CharSequence)"");
    }
    
    /**
     * Creates the main viewport with a price scale and watermark renderer, wires its coordinate
     * mapper, and registers it in a new window container. It then adds the line and spread
     * renderers.
     */
    public final void initMainWindow() {
        final ChartBase chartBase = this;
        final ValueFormatter numberFormatter = this.numberFormatter;
        final PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(chartBase, numberFormatter);
        final WatermarkRenderer watermarkRenderer = new WatermarkRenderer(chartBase, 0.0f, false, false, false, 30, null);
        final Object companion = ChartViewport.Companion;
        final PercentChart percentChart;
        // The trailing 8 and null follow Kotlin's default-argument convention, leaving the fourth
        // constructor argument at its default.
        this.setMainWindow(new ChartViewport(percentChart = this, priceScaleRenderer, watermarkRenderer, null, 8, null));
        final ChartViewport mainWindow = this.getMainWindow();
        if (mainWindow == null) {
            return;
        }
        mainWindow.setEdgePadding(NumberFormatter.dpToPx(15));
        mainWindow.setLockScale(true);
        // The mapper holds the window through a WeakReference, so it does not keep the window
        // reachable on its own.
        mainWindow.setCursorInfo(new SeriesCoordinateMapper(new WeakReference<ChartViewport>(mainWindow), (ChartScale)this.percentSeries));
        // The price scale renderer is created before the window exists, so it is bound to the
        // window here.
        priceScaleRenderer.setWindow(mainWindow);
        this.mainPriceRenderer = new PercentLineRenderer(chartBase);
        final ChartWindowManager windowContainer = new ChartWindowManager(percentChart);
        windowContainer.setChartRenderer(new DateLabelRenderer(chartBase));
        this.setWindowContainer(windowContainer);
        final ChartWindowManager windowContainer2 = this.getWindowContainer();
        if (windowContainer2 != null) {
            windowContainer2.setBounds(new RectF(0.0f, 0.0f, 100.0f, 100.0f));
        }
        final ChartWindowManager windowContainer3 = this.getWindowContainer();
        if (windowContainer3 != null) {
            final List<ChartViewport> windows = windowContainer3.getWindows();
            if (windows != null) {
                // draw and updateChart iterate this list, so the main window must be in it to be
                // drawn or laid out.
                windows.add(mainWindow);
            }
        }
        final PercentLineRenderer mainPriceRenderer = this.mainPriceRenderer;
        if (mainPriceRenderer != null) {
            // Added only when a line renderer exists; the spread renderer is added alongside it.
            mainWindow.getFrontRenderers().add(mainPriceRenderer);
            mainWindow.getFrontRenderers().add(new SpreadRenderer(chartBase));
        }
        final ChartViewport mainWindow2 = this.getMainWindow();
        if (mainWindow2 != null) {
            mainWindow2.setLayerState(this.getWindowContainer());
        }
    }
    
    @Override
    public com.lorrerel.core.chart.model.PercentSeries getTestObject() {
        return this.testObject;
    }
    
    @Override
    public double getDEFAULT_BARSTORIGHT_PERCENT() {
        return this.defaultBarsToRightPercent;
    }
    
    public void setDEFAULT_BARSTORIGHT_PERCENT(final double defaultBarsToRightPercent) {
        this.defaultBarsToRightPercent = defaultBarsToRightPercent;
    }
    
    /**
     * Without data, the first call shows the empty view and hides the layout. With data, each
     * layer draws its own part and the empty view is then hidden.
     */
    @Override
    public void draw(final ChartCanvasView layer, final Canvas canvas) {
        if (this.getWindowContainer() == null) {
            return;
        }
        if (!this.getHasCorrectData()) {
            if (this.getEmptyContentView().isHidden()) {
                this.getEmptyContentView().setHidden(false);
                this.setVisibleLayout(false);
            }
        }
        else {
            // This test is separate from the else-if chain that follows, so the price scale pass
            // does not exclude the checks after it.
            if (Intrinsics.areEqual(layer, this.getPriceScaleLayer())) {
                for (final ChartViewport chartViewport : this.getWindowContainer().getWindows()) {
                    chartViewport.updateLayout();
                    final PriceScaleRenderer gridRenderer = chartViewport.getGridRenderer();
                    if (gridRenderer != null) {
                        gridRenderer.draw(layer, canvas, chartViewport, this.getWindowContainer());
                    }
                    final WatermarkRenderer axisRenderer = chartViewport.getAxisRenderer();
                    if (axisRenderer != null) {
                        axisRenderer.draw(layer, canvas, chartViewport, this.getWindowContainer());
                    }
                }
            }
            if (Intrinsics.areEqual(layer, this.getToolsLayer())) {
                for (final ChartViewport window : this.getWindowContainer().getWindows()) {
                    // Each tools pass starts from a fresh list of price labels before the tool
                    // renderer and overlay draw.
                    window.setOverlayItems(new ArrayList<PriceLabel>());
                    window.updateLayout();
                    final TradeOverlayRenderer toolRenderer = window.getToolRenderer();
                    if (toolRenderer != null) {
                        toolRenderer.draw(layer, canvas, window, this.getWindowContainer());
                    }
                    window.drawOverlay(canvas);
                }
            }
            else if (Intrinsics.areEqual(layer, this.getMainLayer())) {
                this.drawMainLayer(layer, canvas);
            }
            else if (Intrinsics.areEqual(layer, this.getCursorLayer())) {
                final List<ChartViewport> windows = this.getWindowContainer().getWindows();
                final Iterator<ChartViewport> windowIterator = windows.iterator();
                while (windowIterator.hasNext()) {
                    windowIterator.next();
                }
                // The container's base renderer draws with no particular window.
                this.getWindowContainer().getBaseRenderer().draw(layer, canvas, null, this.getWindowContainer());
            }
            else if (Intrinsics.areEqual(layer, this.getTopLayer())) {
                // Top layer: every window's back renderers run in list order, then the container's
                // base renderer runs.
                final List<ChartViewport> windows2 = this.getWindowContainer().getWindows();
                for (final ChartViewport window : windows2) {
                    final List<BaseRenderer> backRenderers = window.getBackRenderers();
                    final Iterator<BaseRenderer> rendererIterator = backRenderers.iterator();
                    while (rendererIterator.hasNext()) {
                        rendererIterator.next().draw(layer, canvas, window, this.getWindowContainer());
                    }
                }
                this.getWindowContainer().getBaseRenderer().draw(layer, canvas, null, this.getWindowContainer());
            }
            if (!this.getEmptyContentView().isHidden()) {
                this.getEmptyContentView().setHidden(true);
                this.setVisibleLayout(true);
            }
        }
        // Runs on every draw call, including early no-data passes, but not when the container is
        // missing.
        final com.lorrerel.core.chart.model.PercentSeries testObject = this.getTestObject();
        if (testObject != null) {
            testObject.invokeCallback();
        }
    }
    
    /**
     * Order matters: the layout is reset first, so updateXScale reads the new plot width before
     * updateChart uses the scale.
     */
    @Override
    public void onBoundsChanged() {
        this.resetLayout();
        this.updateXScale();
        updateChart(false, false);
    }
    
    /**
     * setItems ignores a null list, so the previous items stay and only the layout is recomputed.
     */
    public final void loadData(final List<PercentChartItem> items, final long period) {
        this.setVisibleLayout(true);
        this.percentSeries.setItems(items, period);
        this.onBoundsChanged();
        this.recalculateLayout();
    }
    
    /**
     * Consumes every touch event without acting on it, so the chart cannot be panned or zoomed.
     */
    @Override
    public boolean handleTouch(final MotionEvent motionEvent) {
        return true;
    }
    
    public final ValueFormatter getNumberFormatter() {
        return this.numberFormatter;
    }
    
    public final void setMainNumberFormatter(final ValueFormatter formatter) {
        this.setNumberFormatter(formatter);
    }
    
    /**
     * Before initMainWindow only the field changes; initMainWindow later passes that field to the
     * new price scale renderer.
     */
    public final void setNumberFormatter(final ValueFormatter numberFormatter) {
        this.numberFormatter = numberFormatter;
        final ChartViewport mainWindow = this.getMainWindow();
        PriceScaleRenderer priceScaleRenderer;
        if (mainWindow != null) {
            priceScaleRenderer = mainWindow.getGridRenderer();
        }
        else {
            priceScaleRenderer = null;
        }
        if (priceScaleRenderer != null) {
            priceScaleRenderer.setFormatter(this.numberFormatter);
        }
    }
    
    public final PercentSeries getPercentSeries() {
        return this.percentSeries;
    }
    
    public final TimeFormatType getTimeFormatType() {
        return this.timeFormatType;
    }
    
    public final void setTimeFormatType(TimeFormatType timeFormatType) {
        this.timeFormatType = timeFormatType;
    }
    
    @Override
    public void setWatermarkColor(final int watermarkColor) {
        this.watermarkColor = watermarkColor;
    }
    
    public final void setMainPriceRenderer(final PercentLineRenderer mainPriceRenderer) {
        this.mainPriceRenderer = mainPriceRenderer;
    }
    
    /**
     * True once the series holds at least one item; it decides between the empty view and real
     * drawing in draw.
     */
    @Override
    public boolean getHasCorrectData() {
        return !this.percentSeries.getItems().isEmpty();
    }
    
    @Override
    public ChartScale getMainSeries() {
        return this.percentSeries;
    }
    
    /**
     * Clamps the main window to the series, rebuilds the points for all items, lays out every
     * window, then invalidates the layers.
     */
    @Override
    public void updateChart(final boolean redrawPriceScale, final boolean redrawOverlays) {
        final ChartWindowManager windowContainer = this.getWindowContainer();
        if (windowContainer == null) {
            return;
        }
        final ChartViewport mainWindow = windowContainer.getMainWindow();
        if (mainWindow == null) {
            return;
        }
        final ChartScale mainSeries = this.getMainSeries();
        if (mainSeries != null) {
            this.setBarsToRightBars(this.percentToBars(this.getBarsToRightPercent()));
            this.clampWindow(mainWindow, mainSeries, this.getBarsToRightBars());
            // Returns without rebuilding or invalidating when a negative visible range changes the
            // rounded offset; for example, offset 10 and range −1 give 11 > 10.
            if (kotlin.math.MathKt.roundToInt(mainWindow.getXOffset() - mainWindow.getVisibleXRange()) > kotlin.math.MathKt.roundToInt(mainWindow.getXOffset())) {
                return;
            }
            final PercentSeries percentSeries = (mainSeries instanceof PercentSeries) ? (PercentSeries)mainSeries : null;
            // With no items, count − 1 is −1, so buildPoints produces an empty list and resets the
            // min and max to their sentinels.
            if (percentSeries != null) {
                // buildPoints includes its upper bound, so the last item index is passed.
                percentSeries.buildPoints(0, mainSeries.getCount() - 1);
            }
        }
        this.updateMainWindow();
        final Iterator<ChartViewport> windowIterator = windowContainer.getWindows().iterator();
        while (windowIterator.hasNext()) {
            windowIterator.next().updateLayout();
        }
        this.updateViewport();
        // The price scale layer is redrawn only when needed or requested; the other layers are
        // always invalidated.
        if (this.needsPriceScaleRedraw() || redrawPriceScale) {
            this.getPriceScaleLayer().invalidate();
        }
        this.getMainLayer().invalidate();
        this.getCursorLayer().invalidate();
        this.invalidateOverlays(redrawOverlays);
        this.getTopLayer().invalidate();
    }
    
    @Override
    public int getWatermarkColor() {
        return this.watermarkColor;
    }
    
    @Override
    public void showLoading() {
        this.getEmptyContentView().setVisibility(View.VISIBLE);
        this.getEmptyContentView().getEmptyLabel().setText((CharSequence)"");
        this.getEmptyContentView().setLoading(true);
    }
    
    /**
     * Same as showLoading except that loading is off and the spinner is hidden.
     */
    @Override
    public void showNoData() {
        this.getEmptyContentView().setVisibility(View.VISIBLE);
        this.getEmptyContentView().getEmptyLabel().setText((CharSequence)"");
        this.getEmptyContentView().setLoading(false);
        // Hides the spinner, unlike showLoading.
        this.getEmptyContentView().getActivityIndicator().setVisibility(View.GONE);
    }
    
    public final PercentLineRenderer getMainPriceRenderer() {
        return this.mainPriceRenderer;
    }
    
    /**
     * Passes mask 4, so the synthetic constructor replaces defStyleAttr with 0 and keeps the
     * attribute set.
     */
    public PercentChart(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }
    
    public PercentChart(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.percentSeries = new PercentSeries();
        this.numberFormatter = (ValueFormatter)new DecimalFormatter(2);
        this.timeFormatType = TimeFormatType.DAY;
        final com.lorrerel.core.chart.model.PercentSeries found = ChartFeatureFactory.INSTANCE.createDotsData();
        com.lorrerel.core.chart.model.PercentSeries testObject;
        if (found != null) {
            final com.lorrerel.core.chart.model.PercentSeries target = found;
            // Kotlin Function0 whose invoke writes target's JSON into this view's content
            // description and returns Unit.
            final class ContentDescriptionUpdater extends Lambda implements Function0 {
                ContentDescriptionUpdater() {
                    super(0);
                }
                
                public final void update() {
                    PercentChart.this.setContentDescription((CharSequence)target.toJson());
                }
                
                @Override
                public Object invoke() {
                    this.update();
                    return Unit.INSTANCE;
                }
            }
            found.setCallback(new ContentDescriptionUpdater());
            testObject = found;
        }
        else {
            testObject = null;
        }
        this.testObject = testObject;
        this.defaultBarsToRightPercent = 10.0;
        // The watermark color is resolved from the theme attribute, with default arguments
        // selected by mask 6.
        this.watermarkColor = ContextKt.resolveAttributeData$default(context, R.attr.color_chart_watermark_default, null, false, 6, null);
    }
    
    /**
     * Bit 2 of mask drops the attribute set and bit 4 zeroes defStyleAttr, as in Kotlin
     * default-argument constructors.
     */
    public PercentChart(final Context context, final AttributeSet set, final int defStyleAttr, final int mask, final DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
