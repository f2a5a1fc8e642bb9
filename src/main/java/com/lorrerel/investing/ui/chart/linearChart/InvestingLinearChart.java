/*
 * Draws a line chart of one main symbol plus optional compare symbols, with a blinking dot at each
 * series' ranked point. When the view attaches, setupWindows builds the main viewport, the
 * coordinate mapper and the window manager. updateSymbols and addLayer change the compare set, and
 * resetRenderers then switches between last-price mode and change mode, with matching renderers
 * and formatter. History arrives through loadHistory, which lays out the chart and creates the
 * dots once every tracked symbol has a series. connect routes live quotes into onQuoteUpdate and
 * product count events into an interval reload, and draw dispatches its work per layer.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.investing.ui.chart.linearChart.overlays.InstrumentPlatesRenderer;
import com.lorrerel.investing.ui.chart.linearChart.overlays.LinearChartSelectionRenderer;
import com.lorrerel.investing.ui.chart.linearChart.overlays.LinearSeriesRenderer;
import com.lorrerel.investing.ui.chart.linearChart.overlays.TimeAxisRenderer;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.CountPayload;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.AggregationPair;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartSymbolFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.PercentFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class InvestingLinearChart extends InvestingBaseLinearChart {

    /**
     * One dot view per symbol, kept in insertion order. showPointViews adds entries;
     * clearPointViews and addLayer remove them and also detach the views from this layout.
     */
    private Map<SymbolID, View> pointViews = new LinkedHashMap<>();
    /**
     * Holds the blink animation, loaded on first use; the same Animation instance is started on
     * every dot view.
     */
    private final Lazy blinkAnimationLazy;
    private double defaultBarsToRightPercent;
    private ScaleGestureDetector scaleGestureDetector2;
    private BaseRenderer mainPriceRenderer;
    private InstrumentPlatesRenderer compareRenderer;
    private ValueFormatter numberFormatter;

    /**
     * Side length in pixels of each dot view, converted from 9 dp; half of it is also used to
     * center a dot on its point.
     */
    private final int pointSize;

    public InvestingLinearChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestingLinearChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blinkAnimationLazy = LazyKt.lazy(new BlinkAnimationLoader(context));
        numberFormatter = new ChartSymbolFormatter(this);
        pointSize = (int) NumberFormatter.dpToPx(9);
    }

    /**
     * Moves each dot to its series' point at index rank, with x taken from the index and y from
     * the point's high price through the main window's mapper. A series with no rank, or with no
     * point at that index, is skipped, so its dot stays where it was. The flag sets visibility:
     * VISIBLE when true and GONE when false.
     */
    private void updatePointViews(boolean animated) {
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow == null) {
            return;
        }

        CoordinateMapper mapper = mainWindow.getCursorInfo();
        if (mapper == null) {
            return;
        }
        for (Map.Entry<SymbolID, View> entry : pointViews.entrySet()) {
            SymbolID entryKey = entry.getKey();
            View value = entry.getValue();

            ChartSeries chartSeries = getLinearSeries().getSeriesMap().get(entryKey);
            if (chartSeries == null)
                continue;

            Integer rank = chartSeries.getRank();
            if (rank == null)
                continue;
            // getOrNull returns null for a rank outside the point list, so a stale rank skips the
            // series instead of throwing.
            ChartPoint point = CollectionsKt.getOrNull(chartSeries.getPoints(), rank.intValue());
            if (point == null) {
                continue;
            }

            float x = mapper.indexToX(rank.intValue());
            Double high = point.getHigh();
            // A missing high price is mapped as price 0.
            float y = mapper.priceToY(high != null ? high.doubleValue() : 0.0);

            // Subtracting half the size centers the view on (x, y). The halving is integer
            // division, so a 27 px dot is offset by 13 px.
            value.setX(x - pointSize / 2);
            value.setY(y - pointSize / 2);
            value.setVisibility(animated ? VISIBLE : GONE);
        }
    }

    /**
     * The first call loads the resource; later calls return the same instance.
     */
    private Animation getBlinkAnimation() {
        return (Animation) blinkAnimationLazy.getValue();
    }

    /**
     * Rebuilds the main window's renderers for the current compare set. Both renderer lists are
     * cleared first so repeated calls don't stack renderers. With no compare symbols the chart
     * shows last prices with symbol formatting, a selection renderer and a watermark axis. With
     * compare symbols it shows change values with a percent formatter, instrument plates and no
     * axis renderer.
     */
    private void resetRenderers() {
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null) {
            ArrayList<BaseRenderer> backRenderers = mainWindow.getBackRenderers();
            if (backRenderers != null) {
                backRenderers.clear();
            }
        }
        ChartViewport mainWindow1 = getMainWindow();
        if (mainWindow1 != null) {
            ArrayList<BaseRenderer> frontRenderers = mainWindow1.getFrontRenderers();
            if (frontRenderers != null) {
                frontRenderers.clear();
            }
        }

        if (getCompareSymbolIds().isEmpty()) {
            compareRenderer = null;
            getLinearSeries().setValueType(LinearChartModel.ValueMode.LAST);
            setNumberFormatter(new ChartSymbolFormatter(this));
            mainPriceRenderer = new LinearChartSelectionRenderer(this);

            ChartViewport mainWindow2 = getMainWindow();
            if (mainWindow2 != null) {
                mainWindow2.setAxisRenderer(new WatermarkRenderer(this, 0.0F, true, true, false, 18, null));
            }
        } else {
            getLinearSeries().setValueType(LinearChartModel.ValueMode.CHANGE);
            compareRenderer = new InstrumentPlatesRenderer(this);
            setNumberFormatter(new PercentFormatter(2));
            ChartViewport mainWindow2 = getMainWindow();
            if (mainWindow2 != null) {
                ArrayList<BaseRenderer> frontRenderers = mainWindow2.getFrontRenderers();
                if (frontRenderers != null) {
                    // The plates renderer is added to the front list before the price renderer,
                    // which is appended at the end of the method.
                    CollectionExtensionsKt.appendIfNotNull(frontRenderers, compareRenderer);
                }
            }

            ChartViewport mainWindow3 = getMainWindow();
            if (mainWindow3 != null)
                mainWindow3.setAxisRenderer(null);

            mainPriceRenderer = new LinearSeriesRenderer(this);
        }

        // Runs after both branches, so the chosen main price renderer is the last front renderer
        // added.
        ChartViewport mainWindow2 = getMainWindow();
        if (mainWindow2 != null) {
            ArrayList<BaseRenderer> frontRenderers = mainWindow2.getFrontRenderers();
            if (frontRenderers != null) {
                CollectionExtensionsKt.appendIfNotNull(frontRenderers, mainPriceRenderer);
            }
        }
    }

    /**
     * Spreads all bars of the main series across the plot width left after the right offset. For
     * example, a 1000 px plot with a 100 px offset and 30 bars gives 900 / 30 = 30 px per bar.
     */
    private void updateXScale() {
        RectF plotRect;
        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null && (plotRect = mainWindow.getPlotRect()) != null) {
            setXScale((plotRect.width() - getRightOffset()) / getMainSeries().getCount());
        }
    }

    /**
     * Updates each window's layout first, then the offsets, the x scale and the visible range, in
     * that order.
     */
    private void refreshLayout() {
        ChartWindowManager windowContainer = getWindowContainer();
        List<ChartViewport> windows = null;
        if (windowContainer != null) {
            windows = windowContainer.getWindows();
        }
        if (windows != null) {
            for (ChartViewport window : windows) {
                window.updateLayout();
            }
        }

        updateOffsets();
        updateXScale();
        updateVisibleRange();
    }

    /**
     * Creates a hidden dot for every series that has a rank, in the series map's order. Each dot
     * is a square FrameLayout whose background is a rounded bitmap filled with the series id used
     * as an ARGB color. The dot is added to this layout and starts the shared blink animation;
     * updatePointViews positions it and makes it visible later.
     */
    private void showPointViews() {
        Map<SymbolID, ChartSeries> seriesMap = getLinearSeries().getSeriesMap();
        Map<SymbolID, ChartSeries> close = new LinkedHashMap<>();
        for (Map.Entry<SymbolID, ChartSeries> entry : seriesMap.entrySet()) {
            if (entry.getValue().getRank() != null)
                close.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<SymbolID, ChartSeries> entry : close.entrySet()) {

            SymbolID entryKey = entry.getKey();
            ChartSeries value = entry.getValue();
            FrameLayout pLayout = new FrameLayout(getContext(), null);
            pLayout.setLayoutParams(new FrameLayout.LayoutParams(pointSize, pointSize));

            // Stays hidden until updatePointViews places it, so it isn't seen at its default
            // position.
            pLayout.setVisibility(View.GONE);
            Resources resources = pLayout.getResources();

            Bitmap bitmap = Bitmap.createBitmap(pointSize, pointSize, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(value.getId());
            androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
            drawable.setCornerRadius(NumberFormatter.dpToPx(5));
            drawable.setAntiAlias(true);
            pLayout.setBackground(drawable);

            pointViews.put(entryKey, pLayout);

            addView(pLayout);

            pLayout.startAnimation(getBlinkAnimation());
        }
    }

    /**
     * Stops the animation on each dot and detaches it before emptying the map, so no removed view
     * keeps running the shared animation.
     */
    private void clearPointViews() {
        for (View artifact : pointViews.values()) {
            artifact.clearAnimation();
            removeView(artifact);
        }
        pointViews.clear();
    }

    /**
     * Scroll gestures have no effect on this chart.
     */
    @Override
    public void processScroll(int distanceX, int distanceY, boolean toLeft) {
    }

    /**
     * Drops the current dots before the base class reloads the interval for every tracked symbol;
     * new dots are created by loadHistory once data returns.
     */
    public final void loadInterval(ChartPeriod interval) {
        clearPointViews();
        super.setInterval(interval, getAllSymbolIds$app_CFIMultiAssetRelease());
    }

    /**
     * Removes a compare symbol: it leaves the compare list, its quote stream stops and its series
     * is dropped. Renderers are then rebuilt, which falls back to last-price mode if the list is
     * now empty. Plates and buckets are refreshed for the remaining symbols, the symbol's dot is
     * detached, the listener is told, and the chart range is updated.
     */
    public final void addLayer(SymbolID symbolID) {
        getCompareSymbolIds().remove(symbolID);
        unsubscribe(symbolID);
        getLinearSeries().removeSymbol(symbolID);
        resetRenderers();
        InstrumentPlatesRenderer instrumentPlatesRenderer = compareRenderer;
        if (instrumentPlatesRenderer != null) {
            instrumentPlatesRenderer.updatePlates(CollectionsKt.toSet(getCompareSymbolIds()));
        }
        getLinearSeries().rebuildBuckets(getAccount());
        View pointView = pointViews.remove(symbolID);
        if (pointView != null) {
            pointView.clearAnimation();
            removeView(pointView);
        }
        ChartBase.ChartListener chartListener = getChartListener();
        if (chartListener != null) {
            chartListener.onCompareSymbolRemoved(symbolID);
        }
        updateChartRange();
    }

    /**
     * Sets the main symbol and account, then compares the old and new compare lists. Ids new to
     * the list are subscribed and ids no longer in it are unsubscribed: old [A, B] and new [B, C]
     * subscribe C and unsubscribe A. A mutable copy of the new list replaces the old one before
     * renderers are rebuilt, because resetRenderers picks its mode from that list.
     */
    public final void updateSymbols(SymbolID symbolID, Position account, List<SymbolID> compareIDs) {
        setSymbolID(symbolID);
        setAccount(account);
        for (SymbolID symbol : CollectionsKt.minus(compareIDs, CollectionsKt.toSet(getCompareSymbolIds())))
            subscribe(symbol);
        for (SymbolID symbol : CollectionsKt.minus(getCompareSymbolIds(), CollectionsKt.toSet(compareIDs)))
            unsubscribe(symbol);
        setCompareSymbolIds(CollectionsKt.toMutableList(compareIDs));
        resetRenderers();
    }

    /**
     * Applies a streamed quote to the series.
     */
    public final void onQuoteUpdate(QuoteData quote) {
        final SymbolID quoteID = quote.getSymbol().getSymbolId();
        HistoryTimeRange historyTimeRange = getHistoryTimeRages().get(quoteID);
        // -1 marks a symbol with no requested history range.
        long from = historyTimeRange != null ? historyTimeRange.getFromRequestTime() : -1;
        historyTimeRange = getHistoryTimeRages().get(quoteID);
        final long to = historyTimeRange != null ? historyTimeRange.getToRequestTime() : -1;

        // The reload check runs only while data is shown, after a range was requested, and for the
        // main symbol's quotes; quotes for compare symbols are only applied to the series.
        if (getEmptyContentView().isHidden()
                && from != -1
                && Objects.equals(quoteID, getSymbolID())) {

            // Request a new range when the quote time lies beyond the loaded one
            long time = (quote.getSymbol().getInstrument().getQuoteType() == QuoteType.TRADE) ? quote.getOpenTime() : quote.getTimestamp();
            // The time is the open time for trade-type quotes and the timestamp otherwise.
            if (time > to) {

                Long periodTo = getInvestingChartInterval().getPeriodFromTo(quote.getSymbol()).component2();

                // A reload happens only when the interval's current period end differs from the
                // requested one, so quotes past an unchanged period end don't trigger a reload.
                if (periodTo != to) {
                    clearPointViews();
                    setInterval(getInvestingChartInterval(), getAllSymbolIds$app_CFIMultiAssetRelease());
                }
            }
        }
        // The quote is applied to the series in every case, even right after a reload has been
        // started.
        getLinearSeries().applyQuote(getAccount(), quote);
    }

    /**
     * Renders one layer per call. Without data it shows the empty-content view and hides the
     * layout, but only on the call where that view was still hidden. With data, the price-scale
     * layer draws grid and axis renderers, the tools layer draws tool overlays and labels, the
     * main layer draws the series, the top layer draws back renderers, and both the top and cursor
     * layers draw the window manager's base renderer.
     */
    @Override
    public void draw(ChartCanvasView layer, Canvas canvas) {
        ChartWindowManager windowContainer = getWindowContainer();
        if (windowContainer == null)
            return;
        if (!getHasCorrectData()) {
            if (getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(false);
                setVisibleLayout(false);
            }
        } else {
            setVisibleLayout(true);
            // The price-scale check stands apart from the else-if chain used for the other layers.
            if (layer.equals(getPriceScaleLayer())) {
                for (ChartViewport basePane : windowContainer.getWindows()) {
                    basePane.updateLayout();
                    PriceScaleRenderer gridRenderer = basePane.getGridRenderer();
                    if (gridRenderer != null) {
                        gridRenderer.draw(layer, canvas, basePane, windowContainer);
                    }
                    WatermarkRenderer axisRenderer = basePane.getAxisRenderer();
                    if (axisRenderer != null)
                        axisRenderer.draw(layer, canvas, basePane, windowContainer);
                }
            }
            if (layer.equals(getToolsLayer())) {
                for (ChartViewport basePane : windowContainer.getWindows()) {
                    // Each tools pass starts with a new, empty overlay label list.
                    basePane.setOverlayItems(new ArrayList<PriceLabel>());
                    basePane.updateLayout();
                    TradeOverlayRenderer toolRenderer = basePane.getToolRenderer();
                    if (toolRenderer != null) {
                        toolRenderer.draw(layer, canvas, basePane, windowContainer);
                    }
                    basePane.drawOverlay(canvas);
                }
            } else if (layer.equals(getMainLayer())) {
                drawMainLayer(layer, canvas);
            } else if (layer.equals(getCursorLayer())) {
                for (ChartViewport basePane : windowContainer.getWindows()) {
                }
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            } else if (layer.equals(getTopLayer())) {
                for (ChartViewport basePane : windowContainer.getWindows()) {
                    ArrayList<BaseRenderer> backRenderers = basePane.getBackRenderers();
                    for (BaseRenderer renderer : backRenderers) {
                        renderer.draw(layer, canvas, basePane, windowContainer);
                    }
                }
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            }

            // Checked again after drawing, so the empty view is hidden and the layout shown once
            // data is present.
            if (getHasCorrectData()) {
                getEmptyContentView().setHidden(true);
                setVisibleLayout(true);
            }
        }
        // When a test object is set, its callback runs at the end of each draw call that gets past
        // the window manager check.
        com.lorrerel.core.chart.model.ChartSeries testObject = getTestObject();
        if (testObject != null) {
            testObject.invokeCallback();
        }
    }

    /**
     * Does nothing beyond the base class until the series map holds an entry for every tracked
     * symbol, so partial responses only feed the base class. It then rebuilds buckets for the
     * account. If the main symbol's series has a rank, the chart is prepared, laid out and given
     * dots; otherwise the no-data state is shown.
     */
    @Override
    public void loadHistory(List<AggregationPair> historyHolders, HistoryRequest historyParams, int requestId) {
        super.loadHistory(historyHolders, historyParams, requestId);
        if (getLinearSeries().getSeriesMap().size() == getAllSymbolIds$app_CFIMultiAssetRelease().size()) {
            getLinearSeries().rebuildBuckets(getAccount());
            ChartSeries series = getLinearSeries().getSeriesMap().get(getSymbolID());
            if ((series != null ? series.getRank() : null) != null) {
                prepareSeries();
                getPriceScaleLayer().setVisibility(View.VISIBLE);
                InstrumentPlatesRenderer instrumentPlatesRenderer = compareRenderer;
                if (instrumentPlatesRenderer != null) {
                    instrumentPlatesRenderer.updatePlates(CollectionsKt.toSet(getCompareSymbolIds()));
                }

                // Layout and range are updated before the dots are created and placed, so
                // updatePointViews maps points with the refreshed scale.
                refreshLayout();
                updateChartRange();
                showPointViews();
                updatePointViews(true);
            } else showNoData();
        }
    }

    /**
     * Redraws the top, main and cursor layers on every call, but redraws the price scale only when
     * it is flagged invalid or forceLayout is set. The dots are then placed again and shown.
     */
    @Override
    public void invalidateChart(boolean forceLayout, boolean toLeftAnimated) {
        refreshLayout();
        getTopLayer().invalidate();
        if (isPriceScaleInvalid() || forceLayout)
            getPriceScaleLayer().invalidate();
        getMainLayer().invalidate();
        getCursorLayer().invalidate();
        updateScrollPosition(toLeftAnimated);
        updatePointViews(true);
    }

    /**
     * Adds two subscriptions to the shared composite, so they are disposed together with it. Quote
     * events for the main symbol or any compare symbol are delivered on the main thread to
     * onQuoteUpdate. CountPayload events are subscribed on the io scheduler, observed on the main
     * thread, and handled by ChartIntervalReloader.
     */
    @Override
    public void connect() {
        super.connect();
        io.reactivex.disposables.CompositeDisposable mCompositeDisposable = getMCompositeDisposable();
        io.reactivex.Observable quoteSubscribePayloadObservable = EventBus.INSTANCE.eventsOfType(QuoteSubscribePayload.class);
        Function1 pendingEventFilter = new SymbolQuoteFilter();
        io.reactivex.Observable quoteEvents = quoteSubscribePayloadObservable.filter((io.reactivex.functions.Predicate<Object>) event -> {
            return acceptSubscription(pendingEventFilter, event);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 eventConsumer = new SymbolRemovalHandler();
        mCompositeDisposable.add(quoteEvents.subscribe(event -> {
            acceptRefresh(eventConsumer, event);
        }));

        io.reactivex.disposables.CompositeDisposable mCompositeDisposable2 = getMCompositeDisposable();
        io.reactivex.Observable symbolEvents = EventBus.INSTANCE.eventsOfType(CountPayload.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 connectionHandler = new ChartIntervalReloader();
        mCompositeDisposable2.add(symbolEvents.subscribe(event -> {
            acceptConnection(connectionHandler, event);
        }));
    }

    /**
     * Unwraps the Boolean returned by a Kotlin function so the function can act as an Rx
     * predicate.
     */
    private static final boolean acceptSubscription(Function1 handler, Object payload) {
        return ((Boolean) handler.invoke(payload)).booleanValue();
    }

    /**
     * Builds the main viewport with a price scale and a watermark, locks its scale, and gives it a
     * mapper. It then creates the window manager with a time-axis renderer, sets x-scale limits of
     * 20 and 100 on the manager's main window, and sets bounds of 0..100. Finally it adds the main
     * window to the manager's list and hands it the manager as layer state.
     */
    public final void setupWindows() {
        PriceScaleRenderer scaleRenderer = new PriceScaleRenderer(this, numberFormatter);
        WatermarkRenderer watermarkRenderer = new WatermarkRenderer(this, 0.0F, true, true, false, 18, null);

        ChartViewport windowMain = new ChartViewport(this, scaleRenderer, watermarkRenderer, null, 8, null);
        windowMain.setEdgePadding(NumberFormatter.dpToPx(20));
        setMainWindow(windowMain);

        ChartViewport mainWindow = getMainWindow();
        if (mainWindow != null) {
            mainWindow.setLockScale(true);
            scaleRenderer.setWindow(mainWindow);

            // The weak reference lets the mapper reach the window without keeping it alive; the
            // linear series acts as the mapper's scale.
            CoordinateMapper mapper = new LinearChartMapper(new WeakReference<>(mainWindow), (ChartScale) getLinearSeries());
            mainWindow.setCursorInfo(mapper);

            ChartWindowManager windowContainer = new ChartWindowManager(this);
            windowContainer.setChartRenderer(new TimeAxisRenderer(this));
            setWindowContainer(windowContainer);

            windowContainer = getWindowContainer();
            ChartViewport mainWindow2 = null;
            if (windowContainer != null) {
                mainWindow2 = windowContainer.getMainWindow();
            }
            if (mainWindow2 != null) {
                mainWindow2.setMinXScale(20.0);
            }

            windowContainer = getWindowContainer();
            ChartViewport maxScaleWindow = null;
            if (windowContainer != null) {
                maxScaleWindow = windowContainer.getMainWindow();
            }
            if (maxScaleWindow != null) {
                maxScaleWindow.setMaxXScale(100.0);
            }

            windowContainer = getWindowContainer();
            if (windowContainer != null) {
                windowContainer.setBounds(new RectF(0, 0, 100, 100));
            }

            windowContainer = getWindowContainer();
            if (windowContainer != null) {
                List<ChartViewport> windows = windowContainer.getWindows();
                if (windows != null) {
                    windows.add(mainWindow);
                }
            }

            ChartViewport mainWindow3 = getMainWindow();
            if (mainWindow3 != null) {
                mainWindow3.setLayerState(getWindowContainer());
            }
        }

    }

    /**
     * The starting x scale of 30 lies inside the 20 to 100 limits set by setupWindows. The
     * formatter is set after setupWindows because setNumberFormatter reaches the grid renderer
     * only once a main window exists.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setXScale(30.0);
        setupWindows();
        setupLayers();
        invalidateChart();

        setMainNumberFormatter(new ChartSymbolFormatter(this));
    }

    /**
     * After the base class detaches, stops the quote streams for the main symbol and every compare
     * symbol.
     */
    @Override
    public void onDetached() {
        super.onDetached();
        SymbolID symbolID1 = getSymbolID();
        if (symbolID1 != null) {
            unsubscribe(symbolID1);
        }
        for (SymbolID symbolID : getCompareSymbolIds()) {
            unsubscribe(symbolID);
        }

    }

    /**
     * Reloads the current interval when a CountPayload names a product that matches the shown
     * symbol. It does nothing when no symbol is shown or the product isn't in the session's
     * product map.
     */
    private final class ChartIntervalReloader extends Lambda implements Function1 {
        ChartIntervalReloader() {
            super(1);
        }

        public final void reload(CountPayload countPayload) {
            final SymbolInfo currentSymbol = getSymbol();
            if (currentSymbol == null) {
                return;
            }

            // The payload value is the key into the session's product map.
            ProductInfo product = (ProductInfo) ApiManager.Companion.getSessionManager().getSession().getProductsById().get(countPayload.getValue());
            if (product == null) {
                return;
            }

            final ProductInfo resolvedProduct = (!product.matchesSymbol(currentSymbol)) ? null : product;
            if (resolvedProduct != null) {
                loadInterval(getInvestingChartInterval());
            }
        }

        @Override
        public Object invoke(Object payload) {
            reload((CountPayload) payload);
            return Unit.INSTANCE;
        }
    }

    private static final void acceptConnection(Function1 handler, Object payload) {
        handler.invoke(payload);
    }

    /**
     * Accepts a quote event only when its symbol is the main symbol or one of the compare symbols.
     * Both are read when each event arrives, so later list changes take effect without
     * resubscribing.
     */
    private final class SymbolQuoteFilter extends Lambda implements Function1 {
        SymbolQuoteFilter() {
            super(1);
        }

        public final Boolean filter(QuoteSubscribePayload payload) {
            SymbolInfo symbol = getSymbol();
            return (Objects.equals(payload.getQuote().getSymbol().getSymbolId(), (symbol != null) ? symbol.getSymbolId() : null)
                    || getCompareSymbolIds().contains(payload.getQuote().getSymbol().getSymbolId()));
        }

        @Override
        public Object invoke(Object payload) {
            return filter((QuoteSubscribePayload) payload);
        }
    }

    private static final void acceptRefresh(Function1 handler, Object payload) {
        handler.invoke(payload);
    }

    /**
     * Passes the quote from each accepted event to onQuoteUpdate.
     */
    private final class SymbolRemovalHandler extends Lambda implements Function1 {
        SymbolRemovalHandler() {
            super(1);
        }

        public final void handle(QuoteSubscribePayload payload) {
            onQuoteUpdate(payload.getQuote());
        }

        @Override
        public Object invoke(Object payload) {
            handle((QuoteSubscribePayload) payload);
            return Unit.INSTANCE;
        }
    }

    // True when at least one series has a point to show
    @Override
    public boolean getHasCorrectData() {
        Collection<ChartSeries> values = getLinearSeries().getSeriesMap().values();
        // An empty series map gives false, and so does a map in which no series has a rank.
        if (values.isEmpty()) {
            return false;
        }
        for (ChartSeries i : values) {
            if (i.getRank() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts at 0.0 and changes only through the setter below.
     */
    @Override
    public double getDEFAULT_BARSTORIGHT_PERCENT() {
        return defaultBarsToRightPercent;
    }

    public void setDEFAULT_BARSTORIGHT_PERCENT(double dEFAULT_BARSTORIGHT_PERCENT) {
        defaultBarsToRightPercent = dEFAULT_BARSTORIGHT_PERCENT;
    }

    @Override
    public ScaleGestureDetector getScaleGestureDetector() {
        return scaleGestureDetector2;
    }

    public final ValueFormatter getNumberFormatter() {
        return numberFormatter;
    }

    /**
     * Keeps the main window's grid renderer on the same formatter. Before setupWindows there is no
     * main window, so only the field changes.
     */
    public final void setNumberFormatter(ValueFormatter value) {
        numberFormatter = value;

        ChartViewport chartViewport = getMainWindow();
        PriceScaleRenderer axisRenderer = null;
        if (chartViewport != null) {
            axisRenderer = chartViewport.getGridRenderer();
        }
        if (axisRenderer != null) {
            axisRenderer.setFormatter(numberFormatter);
        }
    }

    public final void setMainNumberFormatter(ValueFormatter formatter) {
        setNumberFormatter(formatter);
    }

    /**
     * Applies the alpha to every current dot view; dots that showPointViews creates later start at
     * the default alpha.
     */
    public final void setPointLayoutAlpha(float alpha) {
        for (View i : pointViews.values()) {

            i.setAlpha(alpha);
        }
    }

    public final BaseRenderer getMainPriceRenderer() {
        return mainPriceRenderer;
    }

    public final void setMainPriceRenderer(BaseRenderer baseRenderer) {
        mainPriceRenderer = baseRenderer;
    }

    @Override
    public String getNoDataMessage() {
        String string = getResources().getString(com.lorrerel.cfitradex.R.string.investing_placeholder_chart);
        return string;
    }

}
