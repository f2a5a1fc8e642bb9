/*
 * Drives a chart screen through a ChartView. setSymbols records the main and market-operation
 * symbol ids, reloads the compare-symbol set saved in investing settings, and pushes the interval,
 * price delay, trading status and trade button to the view. subscribeQuotes shows the chart once
 * every compare id has a tradable cached instrument, requesting missing ones first. addSymbol and
 * removeSymbol edit the compare set and save it under the main symbol. Order entry and alerts
 * resolve the market-operation instrument from the cache, and subscribeEvents with
 * clearDisposables bracket the refreshing of available funds.
 */
package com.lorrerel.investing.ui.chart;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.watchlist.WatchlistExtensionsKt;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.TradeArgsBuilder;
import com.lorrerel.investing.ui.orderentry.OrderEntryType;
import com.lorrerel.investing.ui.localisation.CompareLocalisation;
import com.lorrerel.investing.ui.localisation.Localisation;
import com.lorrerel.investing.ui.settings.SettingsFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.messages2.Countable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ChartPresenter extends BasePresenter<ChartView> {

    private final Router router;
    private final QuoteFieldFormatter quoteInfoMaker;
    private final List<DataColumn> fundsInfos = new ArrayList<>();

    /**
     * Main symbol, null until setSymbols runs; it keys the saved compare list and is the
     * instrument whose available funds are shown.
     */
    private SymbolID symbolId;
    /**
     * Instrument used for trading status, the watchlist check, alerts and order entry, which may
     * differ from the charted symbol.
     */
    private SymbolID marketOperationSymbolId;
    /**
     * Sent as the panel id to order entry; setSymbols replaces it and falls back to MOB_INV_OTHER
     * for an unknown source id.
     */
    private ActionSource chartSource = ActionSource.MOB_INV_CHART_OE;

    /**
     * Holds the subscriptions made by subscribeEvents; clear() disposes them but leaves the
     * container usable for a later subscribeEvents.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ChartPresenter(Router router, QuoteFieldFormatter quoteInfoMaker) {
        this.router = router;
        this.quoteInfoMaker = quoteInfoMaker;
    }

    /**
     * Compare symbols; the LinkedHashSet drops duplicate ids and keeps insertion order, so the
     * view and settings get the list in the order ids were first added.
     */
    private final Set<SymbolID> symbolIds = new LinkedHashSet<>();

    private void subscribeQuotes(SymbolID symbolId) {
        // With no main symbol nothing is requested and the chart is not shown.
        if (symbolId == null) return;

        // This is set when any compare id has no cached instrument, or has one that is not
        // tradable.
        boolean nonTradableMissing = false;
        for (SymbolID id : symbolIds) {
            SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(id);
            if (instrument == null || !instrument.isTradable()) {
                nonTradableMissing = true;
                break;
            }
        }

        if (nonTradableMissing) {
            // Ids to fetch go into a separate list, so callbacks that remove ids from symbolIds do
            // not disturb the loop that sends the requests.
            Collection<SymbolID> missingInstrumentIds = new ArrayList<>();
            for (SymbolID id : symbolIds) {
                SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(id);
                // The flag is set for an id with no cached instrument or a non-tradable one, so
                // exactly the ids that failed the check above are collected.
                boolean tradable = instrument == null || !instrument.isTradable();
                if (tradable) {
                    missingInstrumentIds.add(id);
                }
            }

            for (SymbolID pendingId : missingInstrumentIds) {
                // One request per pending id; the reply arrives in this callback as a Countable,
                // and the chart is shown from here rather than immediately.
                ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater().requestInstruments(pendingId.getLongValue(), Integer.valueOf(pendingId.getId()), null, new kotlin.jvm.functions.Function1() {
                    @Override
                    public Object invoke(Object response) {
                        Countable it = (Countable) response;
                        // A reply whose count() is 49 drops this id from the compare set, so the
                        // check below no longer waits on it.
                        if (it.count() == 49) {
                            symbolIds.remove(pendingId);
                        }

                        // Each reply re-runs the full check over the current set. The chart is
                        // shown by every reply that finds no gaps, and by none while some id stays
                        // absent or non-tradable.
                        boolean nonTradableMissing = false;
                        for (SymbolID id : symbolIds) {
                            SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(id);
                            if (instrument == null || !instrument.isTradable()) {
                                nonTradableMissing = true;
                                break;
                            }
                        }
                        if (!nonTradableMissing) {
                            ChartView view = getView();
                            if (view != null) {
                                // Account and interval are read at show time, so an interval
                                // changed while requests were pending is the one used.
                                Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
                                ChartPeriod period = AppSettings.FeatureFlags.getInvestingSettings().getChartView().getIntervalType();
                                view.showChart(position, symbolId, CollectionsKt.toList(symbolIds), period);
                            }
                        }

                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // Every compare id is already usable, so the chart is shown at once with no requests.
            ChartView view = getView();
            if (view != null) {
                Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
                ChartPeriod period = AppSettings.FeatureFlags.getInvestingSettings().getChartView().getIntervalType();
                view.showChart(position, symbolId, CollectionsKt.toList(symbolIds), period);
            }
        }
    }

    /**
     * Formats the AVAILABLE_FUNDS field from the main instrument's primary calc and the current
     * account; nothing reaches the view if the instrument is not cached or the formatter returns
     * null.
     */
    private void updateAvailableFunds() {
        SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(this.symbolId);

        if (instrument != null) {
            DataColumn dataColumn = quoteInfoMaker.format(WatchlistField.AVAILABLE_FUNDS, instrument.getPrimaryCalc(), AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());

            if (dataColumn != null) {
                ChartView view = getView();
                if (view != null) {
                    view.showFunds(dataColumn);
                }
            }
        }
    }

    /**
     * Trading counts as enabled only when a current position exists and its rules allow it; the
     * watchlist flag tests the selected watchlist against the cached market-operation instrument.
     */
    private void updateTradingStatus() {
        SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(this.marketOperationSymbolId);
        Position position = ApiManager.INSTANCE.getSessionManager().getCache().getCurrentPosition();
        RuleSettings ruleSettings = position != null ? position.getRules() : null;
        boolean isTradingEnabled = ruleSettings != null && ruleSettings.isTradingEnabled();
        WatchlistItem watchlist = WatchlistManager.instance.getSelectedWatchlist();
        boolean isInWatchlist = watchlist != null && watchlist.contains(instrument);

        ChartView view = getView();
        if (view != null) {
            view.showTradingStatus(isTradingEnabled, isInWatchlist);
        }
    }

    /**
     * The interval is saved before the view is told, so later showChart and showInterval calls
     * read the new value.
     */
    public final void setInterval(ChartPeriod interval) {
        AppSettings.FeatureFlags.getInvestingSettings().getChartView().setIntervalType(interval);

        ChartView view = getView();
        if (view != null) {
            view.updateInterval(interval);
        }
    }

    /**
     * Adding an id already present leaves the set unchanged but still rewrites settings.
     * setSymbols clears the set and reloads it from settings, so ids added before it are
     * discarded.
     */
    public final void addSymbol(SymbolID symbolId) {
        symbolIds.add(symbolId);
        AppSettings.FeatureFlags.getInvestingSettings().getChartView().setCompareIds(this.symbolId, CollectionsKt.toList(symbolIds));
    }

    /**
     * Fields are assigned before subscribeQuotes and updateTradingStatus run, because both read
     * them.
     */
    public final void setSymbols(SymbolID symbolId, SymbolID marketOperationSymbolId, int sourceId) {
        ActionSource source = ActionSource.Companion.findById(sourceId);
        chartSource = (source != null) ? source : ActionSource.MOB_INV_OTHER;
        this.symbolId = symbolId;
        this.marketOperationSymbolId = marketOperationSymbolId;
        // Clearing then loading the list saved for this main symbol gives each main symbol its own
        // compare set.
        symbolIds.clear();
        symbolIds.addAll(AppSettings.FeatureFlags.getInvestingSettings().getChartView().getCompareIds(this.symbolId));
        subscribeQuotes(symbolId);

        {
            ChartView view = getView();
            if (view != null) {
                view.showInterval(AppSettings.FeatureFlags.getInvestingSettings().getChartView().getIntervalType());
            }
        }

        {
            // The largest delay period across quote levels 1 to 3 for the symbol is shown next to
            // its price.
            int level = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(symbolId, QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
            ChartView view = getView();
            if (view != null) {
                view.showSymbolPrice(symbolId, level);
            }
        }

        updateTradingStatus();

        {
            // Only index instruments trigger showTradeButton; for others, and for an uncached
            // instrument, no call is made.
            SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(symbolId);
            boolean isIndices = instrument != null && instrument.isIndices();

            if (isIndices) {
                ChartView view = getView();
                if (view != null) {
                    view.showTradeButton();
                }
            }
        }
    }

    /**
     * Removing an id that is not present leaves the set unchanged, though settings are still
     * rewritten.
     */
    public final void removeSymbol(SymbolID symbolId) {
        symbolIds.remove(symbolId);
        AppSettings.FeatureFlags.getInvestingSettings().getChartView().setCompareIds(this.symbolId, CollectionsKt.toList(symbolIds));
    }

    @Override
    public void onDestroy2() {
        // Re-runs the quote check for the current main symbol; it does nothing if setSymbols never
        // ran.
        subscribeQuotes(this.symbolId);
    }

    public final void showSettings() {
        ChartView view = getView();
        if (view != null) {
            // The main symbol is the only available choice; listOfNotNull yields an empty list
            // when it is null.
            List<SymbolID> availableSymbols = CollectionsKt.listOfNotNull(this.symbolId);
            List<SymbolID> currentSymbols = CollectionsKt.toList(symbolIds);
            // These two values arrive in the view as minSelected and canDelete.
            int itemCount = 2;
            boolean isMultiSelect = true;
            Localisation localisation = new CompareLocalisation(null, null, null, null, 0, 0, 0, 0, 0, 0, 1023, null);

            view.showSettings(currentSymbols, availableSymbols, itemCount, isMultiSelect, localisation);
        }
    }

    /**
     * Does nothing when the market-operation instrument is not cached; afterwards trading status
     * is refreshed so the view's in-watchlist flag follows the update.
     */
    public final void createAlert() {
        SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(this.marketOperationSymbolId);
        if (instrument == null) return;

        WatchlistItem watchlist = WatchlistManager.instance.getSelectedWatchlist();

        WatchlistExtensionsKt.updateWatchlist(watchlist, new CreateAlertAction(instrument));

        updateTradingStatus();
    }

    public final void showChartScreen() {
        router.openSettings(SettingsFragment.SettingsType.CHART);
    }

    public final void goToOrderEntryBuy() {
        final SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(this.marketOperationSymbolId);
        if (instrument == null) return;
        // Option instruments open the option order entry and all others the chart one; the sell
        // path uses the same rule.
        final OrderEntryType orderEntryType = instrument.isOptions() ? OrderEntryType.OPTION : OrderEntryType.CHART;

        // The builder reads chartSource when the router invokes it, so it sees the field's value
        // at that moment.
        router.goToOrderEntry(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object builder) {
                TradeArgsBuilder args = (TradeArgsBuilder) builder;
                args.setPanelId(chartSource.getId());
                args.setOrderEntryType(orderEntryType);
                args.setSymbolId(instrument.getSymbolId());
                // Operation type 0 is used here, and goToOrderEntrySell sets 1 for the same
                // otherwise identical arguments.
                args.setOperationType(0);
                return Unit.INSTANCE;
            }
        });
    }

    public final void goToOrderEntrySell() {
        final SymbolInfo instrument = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(this.marketOperationSymbolId);
        if (instrument == null) return;
        final OrderEntryType orderEntryType = instrument.isOptions() ? OrderEntryType.OPTION : OrderEntryType.CHART;

        router.goToOrderEntry(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object builder) {
                TradeArgsBuilder args = (TradeArgsBuilder) builder;
                args.setPanelId(chartSource.getId());
                args.setOrderEntryType(orderEntryType);
                args.setSymbolId(instrument.getSymbolId());
                args.setOperationType(1);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Drops the funds subscription; call it before a repeat subscribeEvents, or each StatusEmpty
     * event will refresh funds once per subscription.
     */
    public final void clearDisposables() {
        this.disposables.clear();
    }

    /**
     * Each StatusEmpty event on the bus is observed on the Android main thread and triggers an
     * available-funds refresh.
     */
    public final void subscribeEvents() {
        disposables.add(
                EventBus.INSTANCE.eventsOfType(StatusEmpty.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(event -> updateAvailableFunds())
        );
    }
}
