/*
 * Renders a linear bar chart as an Android view on top of XYChartBase, with one main viewport, a
 * window manager, grid, price and legend renderers, and a LinearSeries that holds the bars. On
 * attach, setupChart rebuilds the viewport and window manager, the sub-bar sizing is restored, and
 * the layers are set up. setData loads the bars, widens the x scale to fit the largest sub-bar
 * count, and calls updateChart. updateChart clamps the viewport, builds markers for the visible
 * range, updates layouts and scales, and invalidates the layers. draw then sends each layer to its
 * renderers, or shows the empty placeholder while the series has no bars.
 */
package com.lorrerel.view.main.chart.linearChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.chart.ChartFeatureFactory;
import com.lorrerel.core.chart.model.CashSeries;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.decorations.CashItemRenderer;
import com.lorrerel.view.main.chart.linearChart.decorations.LegendRenderer;
import com.lorrerel.view.main.chart.linearChart.decorations.LinearGridRenderer;
import com.lorrerel.view.main.chart.linearChart.decorations.SpreadRenderer;
import com.lorrerel.view.main.chart.linearChart.decorations.TimeFormatType;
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
import java.util.List;

public final class LinearChart extends XYChartBase {
    /**
     * Returned by getDEFAULT_BARSTORIGHT_PERCENT; it stays 0.0 until
     * setDEFAULT_BARSTORIGHT_PERCENT is called.
     */
    private double defaultBarsToRightPercent;
    /**
     * Created anew by each setupChart call and added to the main viewport's front renderers; it is
     * null before the first attach.
     */
    private CashItemRenderer mainPriceRenderer;
    private TimeFormatType timeFormatType = TimeFormatType.DAY;
    private LinearChartStyle style = LinearChartStyle.INNER_BARS;
    /**
     * The chart's only series: getMainSeries always returns it, so the LinearSeries cast in
     * updateChart always succeeds.
     */
    private final LinearSeries linearSeries = new LinearSeries();
    /**
     * Kept here so that each setupChart call hands the current formatter to the new
     * PriceScaleRenderer, even one set before attach.
     */
    private ValueFormatter numberFormatter = new DecimalFormatter(2);
    /**
     * Null when the factory returns no entry; the content description is then never updated from
     * draw.
     */
    private final CashSeries testObject;
    private float subBarDefWidth;
    private final float subBarMaxWidth;
    private final float subBarMinWidth;
    /**
     * Largest sub-bar count seen so far. It starts at 1 and setData only ever raises it, so
     * setMaxSubBarsCount is the only way to lower it.
     */
    private int maxSubBarsCount;
    private int watermarkColor;

    public LinearChart(Context context, AttributeSet attrs) {
        // Passes mask 4 to the mask constructor, which replaces defStyleAttr with 0 and keeps
        // attrs.
        this(context, attrs, 0, 4, null);
    }

    public LinearChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The entry, when present, gets a callback that copies its JSON form into the view's
        // content description; draw triggers it after each pass.
        CashSeries testObject = ChartFeatureFactory.INSTANCE.createSeriesEntry();
        if (testObject != null) {
            final CashSeries createdObject = testObject;
            // Implements Kotlin's Function0 so the entry can call it; invoke runs
            // updateDescription and returns Unit, as Kotlin callers expect.
            final class ContentDescriptionUpdater extends Lambda implements kotlin.jvm.functions.Function0 {
                ContentDescriptionUpdater() {
                    super(0);
                }

                public final void updateDescription() {
                    LinearChart.this.setContentDescription(createdObject.toJson());
                }

                @Override
                public Object invoke() {
                    updateDescription();
                    return Unit.INSTANCE;
                }
            }
            testObject.setCallback(new ContentDescriptionUpdater());
        }
        this.testObject = testObject;
        // Sub-bar widths are stored in pixels. Multiplied by maxSubBarsCount, the minimum and
        // maximum give the main window's x-scale limits.
        subBarDefWidth = NumberFormatter.dpToPx(10);
        subBarMaxWidth = NumberFormatter.dpToPx(150);
        subBarMinWidth = NumberFormatter.dpToPx(5);
        maxSubBarsCount = 1;
        // mask 6: the last two parameters take their defaults
        watermarkColor = ContextKt.resolveAttributeData$default(context, R.attr.color_chart_watermark_default, null, false, 6, null);
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; all other
     * bits leave the arguments as given.
     */
    public LinearChart(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Called on every attach, so each call replaces the main viewport, the price renderer and the
     * window manager with new objects. Renderers added afterwards, for example by pruneRenderers,
     * go onto the new viewport only.
     */
    public final void setupChart() {
        ChartBase base = this;
        ValueFormatter formatter = numberFormatter;
        PriceScaleRenderer gridRenderer = new PriceScaleRenderer(base, formatter);
        WatermarkRenderer axisRenderer = new WatermarkRenderer(base, 0.0F, false, false, false, 30, null);
        setMainWindow(new ChartViewport(this, gridRenderer, axisRenderer, null, 8, null));
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null) {
            mainWindow.setEdgePadding(NumberFormatter.dpToPx(45));
            mainWindow.setLockScale(true);
            // The mapper holds the viewport only weakly, so it does not keep a replaced viewport
            // reachable.
            WeakReference<ChartViewport> viewportRef = new WeakReference<>(mainWindow);
            mainWindow.setCursorInfo(new SeriesCoordinateMapper(viewportRef, linearSeries));
            // The grid renderer gets the viewport only after the viewport exists, because the
            // viewport constructor takes the renderer first.
            gridRenderer.setWindow(mainWindow);
            this.mainPriceRenderer = new CashItemRenderer(base);
            ChartWindowManager container = new ChartWindowManager(this);
            container.setChartRenderer(new LinearGridRenderer(base));
            setWindowContainer(container);
            ChartWindowManager windowContainer = getWindowContainer();
            ChartViewport containerMainWindow = windowContainer != null ? windowContainer.getMainWindow() : null;
            if (containerMainWindow != null) {
                // Default x-scale limits of 20 to 100. For INNER_BARS with data, applySubBarXScale
                // overwrites them after onAttachedToWindow calls this method.
                containerMainWindow.setMinXScale(20.0);
            }
            ChartWindowManager windowContainer1 = getWindowContainer();
            ChartViewport containerMainWindow1 = windowContainer1 != null ? windowContainer1.getMainWindow() : null;
            if (containerMainWindow1 != null) {
                containerMainWindow1.setMaxXScale(100.0);
            }
            ChartWindowManager windowContainer2 = getWindowContainer();
            if (windowContainer2 != null) {
                windowContainer2.setBounds(new RectF(0.0F, 0.0F, 100.0F, 100.0F));
            }
            ChartWindowManager windowContainer3 = getWindowContainer();
            if (windowContainer3 != null) {
                List<ChartViewport> windows = windowContainer3.getWindows();
                if (windows != null) {
                    // Only viewports in this list take part in the layout and drawing loops in
                    // draw and updateChart.
                    windows.add(mainWindow);
                }
            }
            CashItemRenderer mainPriceRenderer = this.mainPriceRenderer;
            if (mainPriceRenderer != null) {
                // The price renderer goes into the front renderers before the legend renderer.
                mainWindow.getFrontRenderers().add(mainPriceRenderer);
            }
            mainWindow.getFrontRenderers().add(new LegendRenderer(base));
            ChartViewport mainWindow1 = getMainWindow();
            if (mainWindow1 != null) {
                mainWindow1.setLayerState(getWindowContainer());
            }
        }
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas) {
        // check starting conditions
        ChartWindowManager windowContainer = getWindowContainer();
        if (windowContainer == null) {
            return;
        }
        if (!getHasCorrectData()) {
            // The placeholder and layout visibility are toggled only on a change of state, not on
            // every frame.
            if (getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(false);
                setVisibleLayout(false);
            }
        } else {
            // Checked apart from the chain below, so the price scale pass runs whatever the later
            // checks find. The grid renderer draws before the watermark renderer in each window.
            if (layer.equals(getPriceScaleLayer())) {
                for (ChartViewport window : windowContainer.getWindows()) {
                    window.updateLayout();
                    PriceScaleRenderer gridRenderer = window.getGridRenderer();
                    if (gridRenderer != null) {
                        gridRenderer.draw(layer, canvas, window, windowContainer);
                    }
                    WatermarkRenderer axisRenderer = window.getAxisRenderer();
                    if (axisRenderer != null) {
                        axisRenderer.draw(layer, canvas, window, windowContainer);
                    }
                }
            }
            if (layer.equals(getToolsLayer())) {
                for (ChartViewport window : windowContainer.getWindows()) {
                    // Each tools pass starts each window with an empty list of price labels before
                    // the tool renderer runs and the overlay is drawn.
                    window.setOverlayItems(new ArrayList<PriceLabel>());
                    window.updateLayout();
                    TradeOverlayRenderer toolsRenderer = window.getToolRenderer();
                    if (toolsRenderer != null) {
                        toolsRenderer.draw(layer, canvas, window, windowContainer);
                    }
                    window.drawOverlay(canvas);
                }
            } else if (layer.equals(getMainLayer())) {
                drawMainLayer(layer, canvas);
            } else if (layer.equals(getCursorLayer())) {
                List<ChartViewport> windows = windowContainer.getWindows();
                for (ChartViewport window : windows) {
                    // nothing is drawn per window on the cursor layer
                }
                // The window manager's base renderer draws on this layer with a null window, once
                // for the whole chart.
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            } else if (layer.equals(getTopLayer())) {
                List<ChartViewport> windows = windowContainer.getWindows();
                for (ChartViewport window : windows) {
                    // On the top layer, each window's back renderers draw first, then the base
                    // renderer once.
                    for (BaseRenderer renderer : window.getBackRenderers()) {
                        renderer.draw(layer, canvas, window, windowContainer);
                    }
                }
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            }
            // Runs after a pass with data, so the placeholder hides again once bars arrive.
            if (!getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(true);
                setVisibleLayout(true);
            }
        }
        CashSeries testObject = getTestObject();
        if (testObject != null) {
            testObject.invokeCallback();
        }
    }

    public final void selectItem(Integer index, boolean scrollTo) {
        // The index is read back from the series rather than used directly, so scrolling follows
        // whatever value the series stored. A null index never scrolls.
        linearSeries.setSelectedIndex(index);
        Integer selectedIndex = linearSeries.getSelectedIndex();
        if (selectedIndex != null) {
            int item = selectedIndex;
            // Scrolls only to an index inside the bar list, for example index 4 when there are 5
            // bars, and only when scrollTo is true.
            if (item < linearSeries.getBars().size() && scrollTo) {
                scrollToIndex(item);
            }
        }
        // mask 3: both parameters take their defaults
        updateChart(false, false);
    }

    /**
     * Data may be null, and the sub-bar loop is then skipped.
     */
    public final void setData(List<LinearChartItem> data, long interval, List<LinearChartLegend> legends) {
        if (data != null) {
            for (LinearChartItem item : data) {
                // With items holding 2, 4 and 3 sub-bars and a current count of 1, the count
                // becomes 4.
                maxSubBarsCount = Math.max(item.getSubBars().size(), maxSubBarsCount);
            }
        }
        if (style == LinearChartStyle.INNER_BARS) {
            float subBarsCount = maxSubBarsCount;
            double innerWidth = subBarDefWidth * subBarsCount;
            // For example, with subBarDefWidth 20 px and 4 sub-bars, innerWidth is 80. It is
            // applied only if it is at least subBarMinWidth and differs from the current x scale.
            // The scale is set before the bars, so the updateChart below works at the new width.
            if (innerWidth >= subBarMinWidth && innerWidth != getXScale()) {
                applySubBarXScale(innerWidth);
            }
        }
        linearSeries.setBars(data, interval, legends);
        setVisibleLayout(true);
        updateChart(false, false);
    }

    @Override
    public void updateChart(boolean refreshWatermarkPath, boolean foreground) {
        ChartWindowManager windowContainer = getWindowContainer();
        if (windowContainer == null) {
            return;
        }
        ChartViewport mainWindow = windowContainer.getMainWindow();
        if (mainWindow == null) {
            return;
        }
        ChartScale mainSeries = getMainSeries();
        if (mainSeries != null) {
            // Converts the bars-to-right percent into a bar count, then clamps the main window to
            // the series with that margin.
            setBarsToRightBars(percentToBars(getBarsToRightPercent()));
            clampWindow(mainWindow, mainSeries, getBarsToRightBars());

            // load the series layer before updating so that enough items are available for rendering
            int start = kotlin.math.MathKt.roundToInt(mainWindow.getXOffset() - mainWindow.getVisibleXRange());
            // start is the first index of the visible range. For example, an xOffset of 50.4 and a
            // visible range of 20.0 give 30. The method returns early only when the range is
            // negative; updateSeries, the layouts and the invalidation are then skipped.
            if (start > kotlin.math.MathKt.roundToInt(mainWindow.getXOffset())) {
                return;
            }
            LinearSeries series;
            if (mainSeries instanceof LinearSeries) {
                series = (LinearSeries) mainSeries;
            } else {
                series = null;
            }
            if (series != null) {
                // With xOffset 50.4, markers are built from 30 to ceil(50.4) + 2 = 53, two past
                // the right edge.
                series.buildMarkers(start, (int) Math.ceil(mainWindow.getXOffset()) + 2);
            }
        }
        updateSeries();

        // update the layout for each window
        for (ChartViewport window : windowContainer.getWindows()) {
            window.updateLayout();
        }
        // Scales are updated only after each window's layout, because they are read from the
        // updated layouts.
        updateScales();

        // invalidate all drawing layers
        if (isPriceScaleDirty() || refreshWatermarkPath) {
            getPriceScaleLayer().invalidate();
        }
        getMainLayer().invalidate();
        getCursorLayer().invalidate();
        updateTopLayer(foreground);
        getTopLayer().invalidate();
    }

    /**
     * Adds a SpreadRenderer to the current main viewport through addIfAbsent. Because setupChart
     * replaces the viewport, it has to be called again after each attach.
     */
    public final void pruneRenderers() {
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null) {
            ArrayList<BaseRenderer> renderers = mainWindow.getFrontRenderers();
            if (renderers != null) {
                CollectionExtensionsKt.addIfAbsent(renderers, new SpreadRenderer(this));
            }
        }
    }

    @Override
    public double getDEFAULT_BARSTORIGHT_PERCENT() {
        return defaultBarsToRightPercent;
    }

    @Override
    public boolean getHasCorrectData() {
        // True once the series holds at least one bar. This drives the placeholder in draw and the
        // sizing restore in onAttachedToWindow.
        return !linearSeries.getBars().isEmpty();
    }

    public final LinearSeries getLinearSeries() {
        return linearSeries;
    }

    public final CashItemRenderer getMainPriceRenderer() {
        return mainPriceRenderer;
    }

    @Override
    public ChartScale getMainSeries() {
        return linearSeries;
    }

    public final int getMaxSubBarsCount() {
        return maxSubBarsCount;
    }

    public final ValueFormatter getNumberFormatter() {
        return numberFormatter;
    }

    public final LinearChartStyle getStyle() {
        return style;
    }

    public final float getSubBarDefWidth() {
        return subBarDefWidth;
    }

    public final float getSubBarMaxWidth() {
        return subBarMaxWidth;
    }

    public final float getSubBarMinWidth() {
        return subBarMinWidth;
    }

    @Override
    public CashSeries getTestObject() {
        return testObject;
    }

    public final TimeFormatType getTimeFormatType() {
        return timeFormatType;
    }

    @Override
    public int getWatermarkColor() {
        return watermarkColor;
    }

    /** Sets the x scale and the main window's limits for maxSubBarsCount sub-bars. */
    private void applySubBarXScale(double innerWidth) {
        // With 4 sub-bars, a minimum width of 10 px and a maximum of 300 px, the limits become 40
        // and 1200.
        setXScale(innerWidth);
        ChartWindowManager windowContainer = getWindowContainer();
        ChartViewport mainWindow = windowContainer != null ? windowContainer.getMainWindow() : null;
        if (mainWindow != null) {
            mainWindow.setMinXScale(subBarMinWidth * maxSubBarsCount);
            mainWindow.setMaxXScale(subBarMaxWidth * maxSubBarsCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The x scale is reset to 30 before setupChart, so a chart without INNER_BARS data starts
        // at that scale.
        setXScale(30.0);
        setupChart();
        // This step must follow setupChart: the new main window only now exists, and its default
        // limits of 20 to 100 would otherwise replace the sub-bar limits.
        if (style == LinearChartStyle.INNER_BARS && getHasCorrectData()) {
            // Restore the sub-bar sizing from setData after the windows are rebuilt.
            double innerWidth = subBarDefWidth * maxSubBarsCount;
            if (innerWidth >= subBarMinWidth) {
                applySubBarXScale(innerWidth);
            }
        }
        // Layers are set up before updateChart, which invalidates them.
        setupLayers();
        updateChart(false, false);
        getEmptyContentView().getEmptyLabel()
                .setText(AppResources.Companion.getString(R.string.portfolio_manager_placeholder));
    }

    public void setDEFAULT_BARSTORIGHT_PERCENT(double defaultBarsToRightPercent) {
        this.defaultBarsToRightPercent = defaultBarsToRightPercent;
    }

    public final void setMainNumberFormatter(ValueFormatter formatter) {
        setNumberFormatter(formatter);
    }

    public final void setMainPriceRenderer(CashItemRenderer mainPriceRenderer) {
        this.mainPriceRenderer = mainPriceRenderer;
    }

    /**
     * The only way to lower the count, since setData keeps the maximum of the stored value and the
     * new data.
     */
    public final void setMaxSubBarsCount(int maxSubBarsCount) {
        this.maxSubBarsCount = maxSubBarsCount;
    }

    /**
     * Stores the formatter for later setupChart calls and pushes it to the current grid renderer,
     * if a main window exists.
     */
    public final void setNumberFormatter(ValueFormatter value) {
        numberFormatter = value;
        ChartViewport mainWindow = getMainWindow();
        PriceScaleRenderer gridRenderer;
        if (mainWindow != null) {
            gridRenderer = mainWindow.getGridRenderer();
        } else {
            gridRenderer = null;
        }
        if (gridRenderer != null) {
            gridRenderer.setFormatter(numberFormatter);
        }
    }

    /**
     * Takes effect at the next setData or attach; the current x scale is left as it is.
     */
    public final void setStyle(LinearChartStyle style) {
        this.style = style;
    }

    /**
     * Read again only at the next setData or attach.
     */
    public final void setSubBarDefWidth(float subBarDefWidth) {
        this.subBarDefWidth = subBarDefWidth;
    }

    public final void setTimeFormatType(TimeFormatType timeFormatType) {
        this.timeFormatType = timeFormatType;
    }

    @Override
    public void setWatermarkColor(int watermarkColor) {
        this.watermarkColor = watermarkColor;
    }
}
