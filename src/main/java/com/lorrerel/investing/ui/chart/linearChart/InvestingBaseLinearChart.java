/*
 * Draws a line chart of one main symbol plus any compared symbols, fetching price history for each
 * and feeding the resulting bars into a LinearChartModel. setInterval, which refresh also reaches,
 * cancels the current loaders, resolves each symbol ID through the session data cache and starts
 * one HistoryLoader per symbol, keyed by a fresh request ID. deliver posts each response to the
 * view's thread, where loadHistory drops responses whose request ID is no longer in that map,
 * turns aggregation pairs into bars by quote type, and adds a coloured series. connect and
 * disconnect start and stop a redraw timer and event-bus subscriptions, and draw sends each layer
 * to the matching viewport renderers.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.chart.ChartFeatureFactory;
import com.lorrerel.core.chart.model.ChartSeries;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ChartType;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.utils.SequenceUtils;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.linearChart.decorations.TimeFormatType;
import com.lorrerel.view.main.chart.proChart.AggregationPair;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.history.HistoryDelegate;
import com.lorrerel.view.main.chart.proChart.history.HistoryLoader;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class InvestingBaseLinearChart extends XYChartBase implements HistoryDelegate {
    /**
     * Live loaders keyed by the request ID they were started with; loadHistory treats a missing
     * key as a stale response, so clearing this map is what discards answers to earlier
     * setInterval calls.
     */
    private Map<Long, HistoryLoader> historyLoadersByRequestId;
    /**
     * Symbols drawn beside the main symbol; their position after the main symbol in
     * getAllSymbolIds$app_CFIMultiAssetRelease picks each series' colour.
     */
    private List<SymbolID> compareSymbolIds;
    private TimeFormatType timeFormatType;
    /**
     * May be null when the factory returns no frame; draw invokes its callback at the end of every
     * pass that reaches a window container.
     */
    private final ChartSeries testObject;
    /**
     * Last requested window per symbol, written on each accepted response; setInterval does not
     * clear it, so entries from earlier periods stay until the same symbol is loaded again.
     */
    private final Map<SymbolID, HistoryTimeRange> historyTimeRanges = new LinkedHashMap<>();
    /**
     * Parsed palette; loadHistory picks a colour by symbol index modulo its size, so with five
     * colours the sixth symbol (index 5) reuses the first colour.
     */
    private final List<Integer> chartColors;
    /**
     * Eight density-independent pixels, converted to pixels once at construction.
     */
    private final float rightOffset;
    private ChartPeriod investingChartInterval = ChartPeriod.ONE_YEAR;

    private LinearChartModel linearSeries;
    private ScaleGestureDetector scaleGestureDetector;

    public InvestingBaseLinearChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestingBaseLinearChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The callback is attached only when a frame exists; it is fired from draw, so the content
        // description is refreshed after each drawing pass.
        ChartSeries chartTestObject = ChartFeatureFactory.INSTANCE.createChartFrame();
        if (chartTestObject != null) {
            // Keeps the content description in sync with the automation test object
            chartTestObject.setCallback(() -> {
                setContentDescription(chartTestObject.toJson());
                return Unit.INSTANCE;
            });
        }
        testObject = chartTestObject;

        // Each palette entry goes through Color.parseColor, which throws IllegalArgumentException
        // for an unrecognised string, so a bad entry fails view construction.
        String[] chartColorStrings = context.getResources().getStringArray(R.array.investing_palette_chart);
        List<Integer> colors = new ArrayList<>(chartColorStrings.length);
        for (String colorString : chartColorStrings) {
            colors.add(Color.parseColor(colorString));
        }
        chartColors = colors;
        timeFormatType = TimeFormatType.DAY;
        compareSymbolIds = new ArrayList<>();
        historyLoadersByRequestId = new LinkedHashMap<>();
        rightOffset = NumberFormatter.dpToPx(8);

        // Default model, replaceable through setLinearSeries; getMainSeries and loadHistory always
        // read whichever model is current.
        linearSeries = new LinearChartModel(LinearChartModel.ValueMode.LAST, 200);
    }

    @Override
    public ChartSeries getTestObject() {
        return testObject;
    }

    /**
     * Settings come from the feature-flag store on each call rather than being cached in the view.
     */
    @Override
    public ChartSettings getDefaultRenderer() {
        return AppSettings.FeatureFlags.getChartSettings();
    }

    @Override
    public void processScroll(int scrollStartX, int scrollEndX, boolean continuous) {

    }

    public final List<SymbolID> getCompareSymbolIds() {
        return compareSymbolIds;
    }

    public final void setCompareSymbolIds(List<SymbolID> list) {
        this.compareSymbolIds = list;
    }

    public LinearChartModel getLinearSeries() {
        return this.linearSeries;
    }

    public void setLinearSeries(LinearChartModel linearChartModel) {
        this.linearSeries = linearChartModel;
    }

    public final TimeFormatType getTimeFormatType() {
        return this.timeFormatType;
    }

    public final void setTimeFormatType(TimeFormatType timeFormatType) {
        this.timeFormatType = timeFormatType;
    }

    /**
     * Exposes the current linear model as the scale the base chart works with.
     */
    @Override
    public ChartScale getMainSeries() {
        return getLinearSeries();
    }

    public float getRightOffset() {
        return this.rightOffset;
    }

    @Override
    public void connect() {
        // Clearing first keeps repeated connect calls from stacking duplicate timers and
        // subscriptions.
        getMCompositeDisposable().clear();
        CompositeDisposable mCompositeDisposable = getMCompositeDisposable();
        // Initial delay and period are both the update period; ticks are produced on the io
        // scheduler and observed on the main thread so the redraw touches the view on its own
        // thread.
        Observable<Long> ticks = Observable.interval(getCHART_UPDATE_PERIOD_MILLISECONDS(), getCHART_UPDATE_PERIOD_MILLISECONDS(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        mCompositeDisposable.add(ticks.subscribe(tick -> invalidateChart(false, true)));
        getMCompositeDisposable().add(EventBus.INSTANCE.eventsOfType(ChartSettingsChangedEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> invalidateChart()));
        getMCompositeDisposable().add(EventBus.INSTANCE.eventsOfType(EmptyPlaceholder.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> invalidateChart()));
        // Only the end-of-reconnect event reacts, re-requesting all history via refresh; other
        // message types are ignored.
        getMCompositeDisposable().add(EventBus.INSTANCE.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            if (message.getType() == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                refresh();
            }
        }));
    }

    @Override
    public void disconnect() {
        // After this no timer redraws or reconnect refreshes happen until connect is called again;
        // history loaders are not affected.
        getMCompositeDisposable().clear();
    }

    public final ChartPeriod getInvestingChartInterval() {
        return this.investingChartInterval;
    }

    public final void setInvestingChartInterval(ChartPeriod chartPeriod) {
        this.investingChartInterval = chartPeriod;
    }

    public final void setInterval(ChartPeriod interval, final List<SymbolID> symbolIds) {
        // Loaders are disposed before the map is cleared, so any response they still post fails
        // loadHistory's containsKey check.
        Iterator it = historyLoadersByRequestId.values().iterator();
        while (it.hasNext()) {
            ((HistoryLoader) it.next()).dispose2();
        }
        historyLoadersByRequestId.clear();
        // Old lines are removed immediately so the previous period's data is not drawn while new
        // history loads.
        getLinearSeries().getSeriesMap().clear();

        getPriceScaleLayer().setVisibility(View.GONE);

        // Stored before requesting so refresh later repeats the same period.
        this.investingChartInterval = interval;

        List<SymbolInfo> mapped = new ArrayList<>();
        // Symbols without a cached SymbolInfo are skipped silently; if none resolve, the no-data
        // state is shown and no request is sent.
        for (SymbolID symbolId : symbolIds) {
            SymbolInfo symbolInfo = ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolInfos().get(symbolId);
            if (symbolInfo != null) {
                mapped.add(symbolInfo);
            }
        }
        if (mapped.isEmpty()) {
            showNoData();
            return;
        }

        invalidateChart(false, false);
        showLoading();
        for (SymbolInfo symbol : mapped) {
            // The from/to window is computed per symbol from the chosen period.
            Pair<Long, Long> pair = this.investingChartInterval.getPeriodFromTo(symbol);
            long fromTime = pair.component1().longValue();
            long toTime = pair.component2().longValue();

            Position position = this.getAccount();

            // Uses the account's instrument ID, or -1 when there is no account.
            HistoryRequest2 requestInfo = new HistoryRequest2(interval.historyPeriodType(), symbol.getInstrument().getQuoteType(), symbol.getSymbolId(), ChartType.DEFAULT, position != null ? position.getInstrumentId() : -1);
            // One fresh ID serves both as the request's ID and as the map key that lets
            // loadHistory match the response.
            long nextId = SequenceUtils.nextId();

            Position position2 = this.getAccount();

            HistoryRequest historyRequest = new HistoryRequest();
            // -1 marks a request made with no account.
            historyRequest.setAccountID(position2 != null ? position2.getSymbolId() : -1);
            historyRequest.setFromTime(fromTime);
            historyRequest.setRequestId(nextId);
            historyRequest.setToTime(toTime);
            historyRequest.setSymbolID(symbol.getSymbolId());
            historyRequest.setTimeFrameInfo(requestInfo);

            Map<Long, HistoryLoader> map = this.historyLoadersByRequestId;

            // The loader reports back through deliver on this view as its HistoryDelegate.
            HistoryLoader historyLoader = new HistoryLoader(this);
            historyLoader.requestHistory(historyRequest);

            // Registered after requestHistory; because deliver defers loadHistory with View.post,
            // when setInterval runs on the UI thread the key is in place before any response is
            // processed.
            map.put(Long.valueOf(nextId), historyLoader);

        }
    }

    public void loadHistory(List<AggregationPair> historyHolders, HistoryRequest historyParams, int aggregationPeriod) {
        // Responses from loaders replaced or disposed by a later setInterval are dropped here.
        if (!historyLoadersByRequestId.containsKey(historyParams.getRequestId())) {
            return;
        }
        SymbolID symbolId = historyParams.getSymbolID();

        final SymbolInfo symbol = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolInfos().get(symbolId);
        if (symbol != null) {
            // Records the window of this response, replacing any earlier one for the symbol.
            historyTimeRanges.put(symbol.getSymbolId(), new HistoryTimeRange(historyParams.getFromTime(), historyParams.getToTime()));

            // The period is in minutes; for example 60 gives 60 × 60 × 1000 = 3,600,000 ms per
            // bar.
            long aggregationPeriodMillis = aggregationPeriod * 60L * 1000L;
            List<ChartBar> bars = new ArrayList<ChartBar>();
            final Position position = this.getAccount();

            PriceCalculator priceCell = null;
            // Looked up by the account's instrument ID (-1 without an account); when no cache or
            // no calculator is found, bid and ask bars keep their raw close.
            SymbolCache symbolCache = ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolCaches().get(position != null ? position.getInstrumentId() : -1);
            if (symbolCache != null) {
                priceCell = symbolCache.resolveSymbol(symbol);
            }

            for (AggregationPair aggregationPair : historyHolders) {
                // The quote type decides which bar of the pair is drawn; bars are modified in
                // place, and types other than TRADE, BID and ASK contribute nothing.
                switch (symbol.getInstrument().getQuoteType()) {
                    case TRADE: {
                        ChartBar chartBar = aggregationPair.getFirst();
                        if (chartBar != null) {
                            // A trade bar that fails isValidBar is skipped rather than drawn.
                            if (!chartBar.isValidBar()) {
                                chartBar = null;
                            }
                            if (chartBar != null) {
                                // End time is start plus one period, e.g. a bar starting at 0 with
                                // 60-minute aggregation ends at 3,600,000.
                                chartBar.setEndTime(chartBar.getStartTime() + aggregationPeriodMillis);
                                bars.add(chartBar);
                            }

                        }
                        continue;
                    }
                    case BID: {
                        ChartBar chartBar;
                        if ((chartBar = aggregationPair.getFirst()) == null) continue;
                        ChartBar askBar = aggregationPair.getSecond();
                        // The close becomes the calculated sell price, using the ask close when
                        // present and NaN otherwise.
                        double value = priceCell != null ? priceCell.calculateSellPrice(chartBar.getClose(), askBar != null ? askBar.getClose() : Double.NaN, symbol, true) : chartBar.getClose();
                        chartBar.setClose(value);
                        chartBar.setEndTime(chartBar.getStartTime() + aggregationPeriodMillis);
                        bars.add(chartBar);
                        continue;
                    }
                    case ASK: {
                        ChartBar chartBar;
                        if ((chartBar = aggregationPair.getSecond()) == null) continue;
                        ChartBar bidBar = aggregationPair.getFirst();
                        // Mirror of the bid case: the ask bar's close becomes the calculated buy
                        // price, with the bid close or NaN as the other side.
                        double value = priceCell != null ? priceCell.calculateBuyPrice(bidBar != null ? bidBar.getClose() : Double.NaN, chartBar.getClose(), symbol, true) : chartBar.getClose();
                        chartBar.setClose(value);
                        chartBar.setEndTime(chartBar.getStartTime() + aggregationPeriodMillis);
                        bars.add(chartBar);
                        continue;
                    }
                    default:
                        continue;
                }
            }
            // The index covers the main symbol followed by the compare symbols; -1 means the
            // symbol left that set after the request, and its bars are discarded.
            int symbolIndex = getAllSymbolIds$app_CFIMultiAssetRelease().indexOf(symbol.getSymbolId());
            if (symbolIndex < 0) {
                return;
            }
            // The index also sets the colour, so the main symbol takes the first palette entry
            // whenever getSymbolID is non-null.
            getLinearSeries().addSymbol(symbol.getSymbolId(), bars, historyParams.getFromTime(), historyParams.getToTime(),
                    chartColors.get(symbolIndex % chartColors.size()).intValue());
        }
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas) {
        ChartWindowManager windowContainer = getWindowContainer();
        // Without a window container nothing is drawn and the test callback is not fired.
        if (windowContainer == null) {
            return;
        }
        if (!getHasCorrectData()) {
            // The empty view and layout visibility are switched only on a change of state, not on
            // every pass.
            if (getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(false);
                setVisibleLayout(false);
            }
        } else {
            // Price scale handling sits outside the else-if chain that follows, so this layer is
            // also compared against the other layers below.
            if (Intrinsics.areEqual(layer, getPriceScaleLayer())) {
                List<ChartViewport> viewporItems = windowContainer.getWindows();
                for (ChartViewport chartWindow : viewporItems) {
                    chartWindow.updateLayout();
                    PriceScaleRenderer localGridRenderer = chartWindow.getGridRenderer();
                    if (localGridRenderer != null) {
                        localGridRenderer.draw(layer, canvas, chartWindow, windowContainer);
                    }
                    WatermarkRenderer localAxisRenderer = chartWindow.getAxisRenderer();
                    if (localAxisRenderer != null) {
                        localAxisRenderer.draw(layer, canvas, chartWindow, windowContainer);
                    }
                }
            }
            if (Intrinsics.areEqual(layer, getToolsLayer())) {
                List<ChartViewport> viewporItems = windowContainer.getWindows();
                for (ChartViewport chartWindow : viewporItems) {
                    // Overlay items are reset each pass before layout and the tool renderer run,
                    // so labels from the previous frame do not pile up.
                    chartWindow.setOverlayItems(new ArrayList<PriceLabel>());
                    chartWindow.updateLayout();
                    TradeOverlayRenderer localToolRenderer = chartWindow.getToolRenderer();
                    if (localToolRenderer != null) {
                        localToolRenderer.draw(layer, canvas, chartWindow, windowContainer);
                    }
                    chartWindow.drawOverlay(canvas);
                }
            } else if (Intrinsics.areEqual(layer, getMainLayer())) {
                drawMainLayer(layer, canvas);
            } else if (Intrinsics.areEqual(layer, getCursorLayer())) {
                List<ChartViewport> viewporItems = windowContainer.getWindows();
                for (ChartViewport chartWindow : viewporItems) {

                }
                // The base renderer is drawn once with a null viewport, covering the whole
                // container rather than one window.
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            } else if (Intrinsics.areEqual(layer, getTopLayer())) {
                List<ChartViewport> viewporItems = windowContainer.getWindows();
                for (ChartViewport chartWindow : viewporItems) {

                    // Back renderers of each window draw on the top layer in list order, before
                    // the container's base renderer.
                    List<BaseRenderer> backRenderers = chartWindow.getBackRenderers();
                    for (BaseRenderer backRenderer : backRenderers) {
                        backRenderer.draw(layer, canvas, chartWindow, windowContainer);
                    }
                }
                windowContainer.getBaseRenderer().draw(layer, canvas, null, windowContainer);
            }
            // Data is present, so a visible empty view is hidden again and the chart layouts are
            // restored.
            if (!getEmptyContentView().isHidden()) {
                getEmptyContentView().setHidden(true);
                setVisibleLayout(true);
            }
        }
        ChartSeries localTest = getTestObject();
        if (localTest != null) {
            localTest.invokeCallback();
        }
    }

    public final void refresh() {
        // Re-requests every displayed symbol for the current period, discarding loaded series as
        // setInterval does.
        setInterval(investingChartInterval, getAllSymbolIds$app_CFIMultiAssetRelease());
    }

    public final List<SymbolID> getAllSymbolIds$app_CFIMultiAssetRelease() {
        // A new list on each call: getSymbolID() is added through appendIfNotNull, then the
        // compare symbols follow in order.
        List<SymbolID> symbolIds = new ArrayList<>();
        CollectionExtensionsKt.appendIfNotNull(symbolIds, getSymbolID());
        symbolIds.addAll(compareSymbolIds);
        return symbolIds;
    }

    /** The main symbol and the compared ones (Kotlin subclasses' form of the accessor above). */
    public final List<SymbolID> getAllSymbolIds() {
        return getAllSymbolIds$app_CFIMultiAssetRelease();
    }

    public final Map<Long, HistoryLoader> getHistoryLoadersByRequestId() {
        // Returns the live map, not a copy; changes made through it affect which responses
        // loadHistory accepts.
        return this.historyLoadersByRequestId;
    }

    public final void setHistoryLoadersByRequestId(Map<Long, HistoryLoader> map) {
        // Replacing the map changes which request IDs setInterval disposes and loadHistory
        // accepts.
        this.historyLoadersByRequestId = map;
    }

    public final Map<SymbolID, HistoryTimeRange> getHistoryTimeRages() {
        // Live map of recorded request windows, keyed by symbol.
        return this.historyTimeRanges;
    }

    @Override
    public void deliver(List<AggregationPair> historyHolders, HistoryLoader historyLoader, HistoryRequest historyParams, Short status, Long errorCode, boolean first) {

        // Posting moves loadHistory onto the view's thread, so the loader map and series are
        // touched from one thread; only the history pairs and request are passed on.
        post(() -> {
            HistoryRequest2 timeFrameInfo = historyParams.getTimeFrameInfo();
            // Without time-frame info the period defaults to 1, which makes each bar span 60,000
            // ms.
            loadHistory(historyHolders, historyParams, timeFrameInfo != null ? timeFrameInfo.getPeriodValue() : 1);
        });
    }

    @Override
    public ScaleGestureDetector getScaleGestureDetector() {
        return this.scaleGestureDetector;
    }


    /**
     * Value holder for a requested time window, compared and hashed by both bounds.
     */
    public static final class HistoryTimeRange {
        private long fromRequestTime;
        private long toRequestTime;

        public HistoryTimeRange(long fromRequestTime, long toRequestTime) {
            this.fromRequestTime = fromRequestTime;
            this.toRequestTime = toRequestTime;
        }

        public long getFromRequestTime() {
            return this.fromRequestTime;
        }

        public long getToRequestTime() {
            return this.toRequestTime;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            return object instanceof HistoryTimeRange && this.fromRequestTime == ((HistoryTimeRange)object).fromRequestTime && this.toRequestTime == ((HistoryTimeRange)object).toRequestTime;
        }

        public int hashCode() {
            // Combines both bounds, e.g. from 1 and to 2 gives 1 × 31 + 2 = 33.
            return Long.hashCode(this.fromRequestTime) * 31 + Long.hashCode(this.toRequestTime);
        }

        public String toString() {
            return "HistoryTimeRange(fromRequestTime=" + this.fromRequestTime + ", toRequestTime=" + this.toRequestTime + ')';
        }
    }
}
