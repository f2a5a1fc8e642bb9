/*
 * Drives the option-chain screen. It keeps the strike rows for the selected underlying and expiry
 * series, holds live quote subscriptions for those rows and for the underlying, and pushes results
 * to the view when one is attached. startUpdates wires a 300 ms tick, event-bus streams and the
 * papers presenter's LiveData state into handlers on the main thread, and stopUpdates takes the
 * same pieces down, so the two must be called in pairs. A new symbol, series, strike filter,
 * instrument update or reconnect each ends in rebuildPapers, which finds the strike nearest the
 * underlying's mid price and builds call/put rows around it. The papers presenter owns selection,
 * orders and strategies; this class reads it and forwards user actions to it.
 */
package com.lorrerel.view.main.optionMaster.contract;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.model.OptionSymbolType;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.panel.StrikeRange;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.strategies.CustomStrategy;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy;
import com.lorrerel.view.main.optionMaster.strategies.SingleOptionStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class OptionsMasterChainPresenter extends BasePresenter<OptionMasterView> {
    public static final Companion companion = new Companion(null);
    /**
     * Builds the header items shown above the chain from the selected symbol; see onAddSeries.
     */
    private final QuoteInfoProvider quoteInfoFields;
    private final OptionsMasterPapersPresenter papers;
    /**
     * Holds the tick and event-bus subscriptions made in startUpdates; stopUpdates clears it so
     * the presenter can be started again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Header items, refilled by onAddSeries at start and on every tick; the view reads this same
     * final list through getSeriesItems.
     */
    private final List<DataColumn> seriesItems;
    /**
     * Current strike rows. Its contents are exactly what subscribeToPapers and
     * unsubscribeFromPapers act on, so it must be unsubscribed before it is cleared or refilled,
     * as rebuildPapers does.
     */
    private final List<OptionSymbol> selectedPapers;
    /**
     * Remembered selected row and option; it outlives rebuilds, so a row that is still present
     * after a rebuild keeps the selection.
     */
    private final OptionSymbolType selection;
    /**
     * Mirror of the papers presenter's state; its source is added in startUpdates and removed in
     * stopUpdates.
     */
    private MediatorLiveData<OptionsMasterPapersPresenter.PresenterState> papersState;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public OptionsMasterChainPresenter(QuoteInfoProvider prepareQuoteInfoFields, OptionsMasterPapersPresenter papers) {
        super();
        this.quoteInfoFields = prepareQuoteInfoFields;
        this.papers = papers;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.seriesItems = new ArrayList<>();
        this.selectedPapers = new ArrayList<>();
        this.selection = new OptionSymbolType(null, null);
        this.papersState = new MediatorLiveData<>();
    }

    /**
     * Action used by loadAccountIfNeeded. Only while connected does it turn on the loading
     * indicator and forward a request to the instrument updater with the papers presenter's
     * selected index; when disconnected nothing happens, and the reconnect event calls
     * loadAccountIfNeeded again. updateSummary turns the indicator off.
     */
    class LoadAccount extends Lambda implements Function0 {
        public final void load() {
            if (ApiManager.INSTANCE.getSession().getConnection().isConnected()) {
                OptionMasterView view = OptionsMasterChainPresenter.this.getView();
                if (view != null) {
                    view.setLoading(true);
                }
                InstrumentUpdater.forwardRequest$default(ApiManager.INSTANCE.getSession().getInstrumentUpdater(), null, OptionsMasterChainPresenter.this.getPapers().getSelectedIndex(), 1, null);
            }
        }

        LoadAccount() {
            super(0);
        }

        @Override
        public Object invoke() {
            load();
            return Unit.INSTANCE;
        }
    }

    /**
     * Switches the underlying. Order matters: unsubscribeFromSelected reads the currently selected
     * symbol, so it must run before papers.selectSymbol replaces it, and subscribeToSelected must
     * run after. If symbolId is not in the symbol-info cache, null is passed as the new id. The
     * trade buttons and filter shown first still reflect the state before the switch.
     */
    public final void selectSymbol(int symbolPriceType, String symbolId) {
        OptionMasterView view = getView();
        if (view != null) {
            view.updateTradeButtons(this.papers.getOrderCount(), canTradeSelected(), canTradeAll());
        }
        OptionMasterView view2 = getView();
        if (view2 != null) {
            view2.showFilter(this.papers.getCurrentStrategy());
        }
        OptionsMasterPapersPresenter optionsMasterPapersPresenter = this.papers;
        unsubscribeFromSelected();
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSession().getCache().getSymbolInfos().get(new SymbolID(symbolId));
        optionsMasterPapersPresenter.selectSymbol(symbolInfo != null ? symbolInfo.getSymbolId() : null, symbolPriceType);
        subscribeToSelected();
        SymbolInfo symbol = this.papers.getSelectedSymbol();
        if (symbol != null) {
            OptionMasterView view3 = getView();
            if (view3 != null) {
                view3.showInstrumentInfo(symbol);
            }
        }
        updateSummary();
        updateTitle();
        // Passes true, so the old rows are unsubscribed and the rebuilt rows subscribed.
        rebuildPapers(true);
    }

    /**
     * A series equal to the current one is ignored by this null-safe comparison, so picking the
     * selected series again does not unsubscribe and rebuild the rows.
     */
    public final void selectSeries(OptionSeries series) {
        if (!Intrinsics.areEqual(this.papers.getSelectedPaper(), series)) {
            this.papers.setSelectedPaper(series);
            updateTitle();
            rebuildPapers(true);
        }
    }

    /**
     * Toggles an order for the tapped option. An existing order for the id is removed; otherwise
     * one is opened with 0 when the ASK field was tapped and 1 for any other field, null included.
     * The summary and trade buttons are refreshed either way.
     */
    public final void onQuoteChanged(SymbolID symbolId, WatchlistField data) {
        if (this.papers.containsOrder(symbolId)) {
            this.papers.removeOrder(symbolId);
        } else {
            this.papers.openOrder(symbolId, Integer.valueOf(data == WatchlistField.ASK ? 0 : 1));
        }
        OptionMasterView view = getView();
        if (view != null) {
            view.refreshSummary();
        }
        OptionMasterView view2 = getView();
        if (view2 != null) {
            view2.updateTradeButtons(this.papers.getOrderCount(), canTradeSelected(), canTradeAll());
        }
    }

    /**
     * The range is kept in app settings, not in this presenter; updateTitle and rebuildPapers read
     * its count from there, so it has to be saved before they run.
     */
    public final void onFilterChanged(StrikeRange value) {
        AppSettings.FeatureFlags.getOptionMasterSettings().setStrikeRange(value);
        updateTitle();
        rebuildPapers(true);
    }

    /**
     * Shows the underlying's info again when the view starts, if a symbol is already selected.
     */
    @Override
    public void onStart() {
        super.onStart();
        SymbolInfo symbol = this.papers.getSelectedSymbol();
        if (symbol != null) {
            OptionMasterView view = getView();
            if (view != null) {
                view.showInstrumentInfo(symbol);
            }
        }
    }

    public final OptionsMasterPapersPresenter getPapers() {
        return this.papers;
    }

    public final List<DataColumn> getSeriesItems() {
        return this.seriesItems;
    }

    public final List<OptionSymbol> getSelectedPapers() {
        return this.selectedPapers;
    }

    public final MediatorLiveData<OptionsMasterPapersPresenter.PresenterState> getPapersState() {
        return this.papersState;
    }

    public final TimeZone getTimeZone() {
        return ApiManager.INSTANCE.getSettings().getTimeZone();
    }

    public final void onFilterClick() {
        OptionMasterView view = getView();
        if (view != null) {
            view.showFilter();
        }
    }

    /**
     * Closes every order. Unless a single-option strategy is active, it then switches to the first
     * CustomStrategy in the available list; if the list has none, NoSuchElementException is thrown
     * before any view refresh.
     */
    public final void clearSelection() {
        this.papers.closeAllOrders();
        if (!(this.papers.getCurrentStrategy() instanceof SingleOptionStrategy)) {
            OptionsMasterPapersPresenter optionsMasterPapersPresenter = this.papers;
            Iterator it = optionsMasterPapersPresenter.getAvailableStrategies().iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                OptionStrategy element = (OptionStrategy) it.next();
                if (element instanceof CustomStrategy) {
                    optionsMasterPapersPresenter.setCurrentStrategy(element);
                    break;
                }
            }
        }
        OptionMasterView view = getView();
        if (view != null) {
            view.refreshSummary();
        }
        OptionMasterView view2 = getView();
        if (view2 != null) {
            view2.showFilter(this.papers.getCurrentStrategy());
        }
        OptionMasterView view3 = getView();
        if (view3 != null) {
            view3.updateTradeButtons(this.papers.getOrderCount(), canTradeSelected(), canTradeAll());
        }
    }

    /**
     * Header items are built first so the view has them before the first tick. The interval runs
     * on the io scheduler and is observed on the main thread, so each tick (first after 300 ms,
     * then every 300 ms) touches the view on the UI thread. A second call without stopUpdates in
     * between adds another set of subscriptions, and addSource throws IllegalArgumentException
     * because the same source arrives with a new observer.
     */
    public final void startUpdates() {
        onAddSeries();
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        io.reactivex.Observable ticks = io.reactivex.Observable.interval(300L, 300L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final RefreshTick refreshTick = new RefreshTick();
        disposables.add(ticks.subscribe(tick -> {
            refreshTick.invoke(tick);
        }));
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        io.reactivex.Observable observable = EventBus.instance.eventsOfType(TypedMessage.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final SessionHandler sessionHandler = new SessionHandler();
        compositeDisposable.add(observable.subscribe(message -> {
            sessionHandler.invoke(message);
        }));
        io.reactivex.disposables.CompositeDisposable disposables2 = this.disposables;
        io.reactivex.Observable observable2 = EventBus.instance.eventsOfType(EmptyPlaceholder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final SummaryHandler summaryHandler = new SummaryHandler();
        disposables2.add(observable2.subscribe(placeholder -> {
            summaryHandler.invoke(placeholder);
        }));
        io.reactivex.disposables.CompositeDisposable disposables3 = this.disposables;
        io.reactivex.Observable eventsOfType = EventBus.instance.eventsOfType(InstrumentHolder.class);
        // The filter sits before observeOn, so it runs on the thread that emits the event and
        // reads the papers presenter from there.
        final TradeFilter tradeFilter = new TradeFilter();
        // Only InstrumentHolder for the current underlying id reaches SymbolHandler.
        io.reactivex.Observable compose = eventsOfType.filter((io.reactivex.functions.Predicate<Object>) holder -> {
            return (Boolean) tradeFilter.invoke(holder);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final SymbolHandler symbolHandler = new SymbolHandler();
        disposables3.add(compose.subscribe(holder -> {
            symbolHandler.invoke(holder);
        }));
        MediatorLiveData<OptionsMasterPapersPresenter.PresenterState> papersState = this.papersState;
        LiveData state = this.papers.getState();
        final PresenterStateHandler presenterStateHandler = new PresenterStateHandler();
        // Papers state changes reach PresenterStateHandler through papersState, and
        // MediatorLiveData forwards them only while papersState itself has an active observer.
        papersState.addSource(state, new FunctionObserver(presenterStateHandler));
        // Data is requested only when no chain is loaded yet; the row and underlying subscriptions
        // that follow match what stopUpdates later unsubscribes.
        loadAccountIfNeeded();
        subscribeToPapers(this.selectedPapers);
        subscribeToSelected();
    }

    /**
     * Unsubscribes the rows and the underlying that are current now.
     */
    public final void stopUpdates() {
        // clear rather than dispose keeps the composite usable for the next startUpdates.
        this.disposables.clear();
        this.papersState.removeSource(this.papers.getState());
        unsubscribeFromPapers(this.selectedPapers);
        unsubscribeFromSelected();
    }

    /**
     * Runs on the main thread on every tick: it refreshes the summary and rebuilds the header
     * items, but leaves the strike rows alone.
     */
    class RefreshTick extends Lambda implements Function1 {
        public final void onTick(Long tick) {
            OptionMasterView view = OptionsMasterChainPresenter.this.getView();
            if (view != null) {
                view.refreshSummary();
            }
            OptionsMasterChainPresenter.this.onAddSeries();
        }

        RefreshTick() {
            super(1);
        }

        @Override
        public Object invoke(Object tick) {
            onTick((Long) tick);
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards every TypedMessage to onSessionEvent, which acts only on the end of a reconnect.
     */
    class SessionHandler extends Lambda implements Function1 {
        public final void onEvent(TypedMessage sessionEvent) {
            OptionsMasterChainPresenter.this.onSessionEvent(sessionEvent);
        }

        SessionHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object message) {
            onEvent((TypedMessage) message);
            return Unit.INSTANCE;
        }
    }

    /**
     * True only when at least one order is open and the current account's rules allow trading; a
     * missing account or missing rules gives false.
     */
    private final boolean canTradeSelected() {
        if (this.papers.getOrderCount() > 0) {
            Position activeAccount = ApiManager.INSTANCE.getSession().getCache().getCurrentAccount();
            if (activeAccount != null) {
                RuleSettings rules = activeAccount.getDetails();
                return rules != null && rules.allowsTrading();
            }
            return false;
        }
        return false;
    }

    /**
     * On any EmptyPlaceholder event, asks the view to redraw its data without rebuilding the rows.
     */
    class SummaryHandler extends Lambda implements Function1 {
        public final void onEvent(EmptyPlaceholder event) {
            OptionMasterView view = OptionsMasterChainPresenter.this.getView();
            if (view != null) {
                view.notifyDataChanged();
            }
        }

        SummaryHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object placeholder) {
            onEvent((EmptyPlaceholder) placeholder);
            return Unit.INSTANCE;
        }
    }

    /**
     * Unlike canTradeSelected it ignores the order count; it needs only an account whose rules
     * allow strategies.
     */
    private final boolean canTradeAll() {
        Position activeAccount = ApiManager.INSTANCE.getSession().getCache().getCurrentAccount();
        if (activeAccount != null) {
            RuleSettings rules = activeAccount.getDetails();
            return rules != null && rules.allowsStrategies();
        }
        return false;
    }

    /**
     * Reloads the series list in the papers presenter, clears the loading flag that LoadAccount
     * sets, and shows the series. The selected index comes from indexOf and is -1 when the
     * selected series is not in the list; with an empty list only the empty state is set.
     */
    private final void updateSummary() {
        this.papers.reloadPapers();
        OptionMasterView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
        OptionMasterView view2 = getView();
        if (view2 != null) {
            view2.showItems(this.papers.getPapers());
        }
        OptionMasterView view3 = getView();
        if (view3 != null) {
            view3.setEmptyState(this.papers.getPapers().isEmpty());
        }
        if (true ^ this.papers.getPapers().isEmpty()) {
            OptionMasterView view4 = getView();
            if (view4 != null) {
                view4.setSelectedIndex(CollectionsKt.indexOf(this.papers.getPapers(), this.papers.getSelectedPaper()));
            }
        }
    }

    /**
     * Instrument data for the current underlying arrived: the series list, title and rows are
     * rebuilt in that order, since the title and rows read the chain and series from the papers
     * presenter.
     */
    class SymbolHandler extends Lambda implements Function1 {
        public final void onEvent(InstrumentHolder event) {
            OptionsMasterChainPresenter.this.updateSummary();
            OptionsMasterChainPresenter.this.updateTitle();
            OptionsMasterChainPresenter.this.rebuildPapers(true);
        }

        SymbolHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object holder) {
            onEvent((InstrumentHolder) holder);
            return Unit.INSTANCE;
        }
    }

    /**
     * Subscribes the underlying both at level 1 and at QUOTE_IDBM, with this presenter as owner.
     * unsubscribeFromSelected undoes both for whatever symbol is selected then, so the selection
     * must not change between the two calls without it.
     */
    private final void subscribeToSelected() {
        SymbolInfo symbol = this.papers.getSelectedSymbol();
        if (symbol != null) {
            SymbolID id = symbol.getSymbolId();
            if (id != null) {
                SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSession().getSubscriptions(), id, this, null, 4, null);
                ApiManager.INSTANCE.getSession().getSubscriptions().subscribe(this, id, QuoteLevel.QUOTE_IDBM, null);
            }
        }
    }

    private final void unsubscribeFromSelected() {
        SymbolInfo symbol = this.papers.getSelectedSymbol();
        if (symbol != null) {
            SymbolID id = symbol.getSymbolId();
            if (id != null) {
                ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribeLevel1(id, this);
                ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribe(this, id, QuoteLevel.QUOTE_IDBM);
            }
        }
    }

    /**
     * Counts strikes where a call or a put is enabled in the selected series' contract. With no
     * chain, contract map, series or matching contract the count stays 0, the view is disabled and
     * the bare strike label is shown. Otherwise the label gets the smaller of that count and the
     * range count: 40 enabled strikes with a range count of 10 gives 10.
     */
    private final void updateTitle() {
        int strikeCount = 0;
        Instrument chain = this.papers.getSelectedChain();
        if (chain != null) {
            ConcurrentHashMap<Long, ContractInfo> contracts = chain.getQuoteCache();
            if (contracts != null) {
                OptionSeries series = this.papers.getSelectedPaper();
                ContractInfo option = contracts.get(series != null ? series.getContractID() : -1L);
                if (option != null) {
                    List<OptionFields> strikes = option.getExchangeSessions();
                    if (strikes != null) {
                        Collection<OptionFields> visibleStrikes = new ArrayList<>();
                        for (OptionFields it : strikes) {
                            if (it.isEnableCall() || it.isEnablePut()) {
                                visibleStrikes.add(it);
                            }
                        }
                        strikeCount = visibleStrikes.size();
                    }
                }
            }
        }
        if (strikeCount <= 0) {
            OptionMasterView view = getView();
            if (view != null) {
                view.setEnabled(false);
            }
            OptionMasterView view2 = getView();
            if (view2 != null) {
                view2.showTitle4(StringResources.INSTANCE.getString(R.string.fragment_option_master_strike));
                return;
            }
            return;
        }
        OptionMasterView view3 = getView();
        if (view3 != null) {
            view3.setEnabled(true);
        }
        OptionMasterView view4 = getView();
        if (view4 != null) {
            StringBuilder title = new StringBuilder();
            title.append(StringResources.INSTANCE.getString(R.string.fragment_option_master_strike));
            title.append(" ");
            // Arrays.copyOf only builds the one-element varargs array handed to String.format.
            String format = String.format(StringResources.INSTANCE.getString(R.string.placeholder_parenthesis), Arrays.copyOf(new Object[]{Integer.valueOf(Math.min(strikeCount, AppSettings.FeatureFlags.getOptionMasterSettings().getStrikeRange().getCount()))}, 1));
            title.append(format);
            view4.showTitle4(title.toString());
        }
    }

    /**
     * Refills the header items from the selected symbol through setAll on the same list; with no
     * selected symbol the old items stay and the view is not refreshed.
     */
    private final void onAddSeries() {
        SymbolInfo symbol = this.papers.getSelectedSymbol();
        if (symbol != null) {
            CollectionExtensionsKt.setAll(this.seriesItems, this.quoteInfoFields.buildOptionMasterHeaderItems(symbol));
            OptionMasterView view = getView();
            if (view != null) {
                view.refreshFields();
            }
        }
    }

    /**
     * For each row, the call and the put are subscribed separately, each at level 1 and
     * QUOTE_IDBM; a side with no symbol or no id is skipped, so one-sided strikes are allowed.
     */
    private final void subscribeToPapers(List<OptionSymbol> options) {
        for (OptionSymbol it : options) {
            SymbolInfo call = it.getSymbolCall();
            if (call != null) {
                SymbolID callId = call.getSymbolId();
                if (callId != null) {
                    SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSession().getSubscriptions(), callId, this, null, 4, null);
                    ApiManager.INSTANCE.getSession().getSubscriptions().subscribe(this, callId, QuoteLevel.QUOTE_IDBM, null);
                }
            }
            SymbolInfo put = it.getSymbolPut();
            if (put != null) {
                SymbolID putId = put.getSymbolId();
                if (putId != null) {
                    SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSession().getSubscriptions(), putId, this, null, 4, null);
                    ApiManager.INSTANCE.getSession().getSubscriptions().subscribe(this, putId, QuoteLevel.QUOTE_IDBM, null);
                }
            }
        }
    }

    /**
     * LoadAccount is handed to ifNull together with the selected chain.
     */
    private final void loadAccountIfNeeded() {
        AnyExtensionKt.ifNull(this.papers.getSelectedChain(), new LoadAccount());
    }

    /**
     * Mirror of subscribeToPapers. It must receive the same rows that were subscribed, which is
     * why rebuildPapers calls it before clearing selectedPapers.
     */
    private final void unsubscribeFromPapers(List<OptionSymbol> options) {
        for (OptionSymbol it : options) {
            SymbolInfo call = it.getSymbolCall();
            if (call != null) {
                SymbolID callId = call.getSymbolId();
                if (callId != null) {
                    ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribeLevel1(callId, this);
                    ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribe(this, callId, QuoteLevel.QUOTE_IDBM);
                }
            }
            SymbolInfo put = it.getSymbolPut();
            if (put != null) {
                SymbolID putId = put.getSymbolId();
                if (putId != null) {
                    ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribeLevel1(putId, this);
                    ApiManager.INSTANCE.getSession().getSubscriptions().unsubscribe(this, putId, QuoteLevel.QUOTE_IDBM);
                }
            }
        }
    }

    /**
     * Rebuilds selectedPapers from the selected series' contract and picks the row to scroll to.
     * It keeps strikes with a call or put enabled, sorts them by strike, finds the nearest one,
     * takes a window around it sized by the strike range count, and makes one row per strike. A
     * missing series, underlying, chain, contract map or contract leaves the list empty with index
     * 0 and strike 0.0. With resubscribe false the old rows stay subscribed and the new rows are
     * not.
     */
    private final void rebuildPapers(boolean resubscribe) {
        if (resubscribe) {
            unsubscribeFromPapers(this.selectedPapers);
        }
        this.selectedPapers.clear();
        OptionSeries series = this.papers.getSelectedPaper();
        int selectedIndex;
        double selectedStrike;
        if (series != null) {
            SymbolInfo underlying = this.papers.getSelectedSymbol();
            Instrument chain;
            ConcurrentHashMap<Long, ContractInfo> contracts;
            ContractInfo option;
            if (underlying != null && (chain = this.papers.getSelectedChain()) != null && (contracts = chain.getQuoteCache()) != null && (option = contracts.get(series.getContractID())) != null) {
                List<OptionFields> visibleStrikes = new ArrayList<>();
                for (OptionFields fields : option.getExchangeSessions()) {
                    if (fields.isEnableCall() || fields.isEnablePut()) {
                        visibleStrikes.add(fields);
                    }
                }
                List<OptionFields> list = CollectionsKt.sortedWith(visibleStrikes, new StrikeComparator<OptionFields>());
                double minDiff = Double.MAX_VALUE;
                // Distance is measured from the mid price that midPrice gives for the current
                // account and the underlying.
                double underlyingPrice = OptionSymbol.Companion.midPrice(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), this.papers.getSelectedSymbol());
                int direction = 1;
                selectedIndex = 0;
                int index = 0;
                // Strikes are sorted, so the distance to the underlying price shrinks until the closest strike is passed
                for (OptionFields it : list) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // The walk stops at the first strike whose distance does not shrink, and ties
                    // keep the earlier strike. With strikes 90, 100 and 110 and a price of 103 the
                    // distances are 13, 3 and 7, so the walk stops at 110 and selectedIndex is 1
                    // (strike 100).
                    double diff = Math.abs(it.getStrikePrice() - underlyingPrice);
                    if (!(diff < minDiff)) {
                        break;
                    }
                    // direction is -1 when the chosen strike is at or above the price and 1 when
                    // it is below; in the example 103 > 100 gives 1. It goes to sliceAround
                    // together with the range count.
                    direction = underlyingPrice <= it.getStrikePrice() ? -1 : 1;
                    selectedIndex = index;
                    index = next;
                    minDiff = diff;
                }
                OptionFields closest = CollectionsKt.getOrNull(list, selectedIndex);
                // An empty list leaves selectedIndex 0, getOrNull returns null, and selectedStrike
                // falls back to 0.0.
                selectedStrike = closest != null ? closest.getStrikePrice() : 0.0;
                for (OptionFields strikeValue : (Iterable<OptionFields>) CollectionExtensionsKt.sliceAround(list, selectedIndex, AppSettings.FeatureFlags.getOptionMasterSettings().getStrikeRange().getCount(), direction)) {
                    Instrument optionChain = this.papers.getSelectedChain();
                    List<Integer> routeIds;
                    Integer routeId;
                    // The route id is the first of the chain's disabled ids or, when those are
                    // missing or empty, the first of its route ids; a strike with neither is
                    // skipped and gets no row.
                    if (optionChain == null || (routeIds = optionChain.getDisabledIds()) == null || (routeId = CollectionsKt.firstOrNull(routeIds)) == null) {
                        Instrument fallbackChain = this.papers.getSelectedChain();
                        List<Integer> fallbackRouteIds;
                        if (fallbackChain != null && (fallbackRouteIds = fallbackChain.getRouteIds()) != null) {
                            routeId = CollectionsKt.firstOrNull(fallbackRouteIds);
                        } else {
                            routeId = null;
                        }
                        if (routeId == null) {
                            continue;
                        }
                    }
                    // The route id becomes the level part of the SymbolID used to find each side's
                    // SymbolInfo in the session cache.
                    int level = routeId;
                    ConcurrentHashMap<PriceKey, OptionInstrument> callOptions = option.getListeners();
                    Double callStrike = strikeValue.getStrikePrice();
                    byte callType = (byte) InstrumentType2.OPTION_CALL_VANILLA.ordinal();
                    // Each side is looked up in the contract's listener map by strike and vanilla
                    // call or put type; a side with no entry, or whose SymbolID is not cached,
                    // stays null.
                    OptionInstrument callOption = callOptions.get(new PriceKey(callStrike, callType));
                    SymbolInfo callSymbol;
                    if (callOption != null) {
                        long callInstrumentId = callOption.getTradableId();
                        SymbolID id = new SymbolID(level, callInstrumentId, false, 0, 12, null);
                        callSymbol = (SymbolInfo) ApiManager.INSTANCE.getSession().getCache().getSymbolInfos().get(id);
                    } else {
                        callSymbol = null;
                    }
                    ConcurrentHashMap<PriceKey, OptionInstrument> putOptions = option.getListeners();
                    Double putStrike = strikeValue.getStrikePrice();
                    byte putType = (byte) InstrumentType2.OPTION_PUT_VANILLA.ordinal();
                    OptionInstrument putOption = putOptions.get(new PriceKey(putStrike, putType));
                    SymbolInfo putSymbol;
                    if (putOption != null) {
                        long putInstrumentId = putOption.getTradableId();
                        SymbolID id2 = new SymbolID(level, putInstrumentId, false, 0, 12, null);
                        putSymbol = (SymbolInfo) ApiManager.INSTANCE.getSession().getCache().getSymbolInfos().get(id2);
                    } else {
                        putSymbol = null;
                    }
                    // The strike text is formatted by the call's symbol, or by the put's when
                    // there is no call, and is empty when neither side was found.
                    SymbolInfo shownSymbol = callSymbol == null ? putSymbol : callSymbol;
                    String strikeText;
                    if (shownSymbol == null || (strikeText = shownSymbol.formatPrice(strikeValue.getStrikePrice())) == null) {
                        strikeText = "";
                    }
                    // The put symbol comes before the call symbol in this argument order.
                    this.selectedPapers.add(new OptionSymbol(underlying, putSymbol, callSymbol, strikeText, true, !this.papers.isSelectedTradable()));
                }
            } else {
                selectedIndex = 0;
                selectedStrike = 0.0;
            }
        } else {
            selectedIndex = 0;
            selectedStrike = 0.0;
        }
        // Uses the same flag as the unsubscribe above, so subscriptions keep matching the rows.
        if (resubscribe) {
            subscribeToPapers(this.selectedPapers);
        }
        // With a limited range, the scroll index is found again among the rows as the first whose
        // call strike equals selectedStrike, or -1 when none does; rows without a call never
        // match. With ALL, the index from the sorted strike list is kept.
        if (AppSettings.FeatureFlags.getOptionMasterSettings().getStrikeRange() != StrikeRange.ALL) {
            Iterator<OptionSymbol> iterator = this.selectedPapers.iterator();
            selectedIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    selectedIndex = -1;
                    break;
                }
                SymbolInfo call = iterator.next().getSymbolCall();
                if (Intrinsics.areEqual(call != null ? Double.valueOf(call.getStrikePrice()) : null, selectedStrike)) {
                    break;
                }
                selectedIndex++;
            }
        }
        // A remembered selection still in the list (by equals) wins and sets the scroll index.
        // Otherwise the row at the index becomes the new selection, with its call as the option or
        // the put when there is no call; an index of -1 selects nothing and leaves the old
        // selection.
        if (!this.selectedPapers.isEmpty()) {
            if (CollectionsKt.contains(this.selectedPapers, this.selection.getOptionSymbol())) {
                selectedIndex = CollectionsKt.indexOf(this.selectedPapers, this.selection.getOptionSymbol());
            } else {
                OptionSymbol selected = CollectionsKt.getOrNull(this.selectedPapers, selectedIndex);
                if (selected != null) {
                    this.selection.setOptionSymbol(selected);
                    OptionSymbolType optionSymbolType = this.selection;
                    SymbolInfo call = selected.getSymbolCall();
                    optionSymbolType.setOption(call == null ? selected.getSymbolPut() : call);
                }
            }
        }
        OptionMasterView view = getView();
        if (view != null) {
            view.notifyDataChanged();
        }
        OptionMasterView view2 = getView();
        if (view2 != null) {
            view2.scrollToPaper(selectedIndex);
        }
        OptionMasterView view3 = getView();
        if (view3 != null) {
            view3.showEmptyPapers(this.selectedPapers.isEmpty());
        }
    }

    /**
     * Only CONNECTION_END_OF_RECONNECT acts: it runs the same refresh as SymbolHandler and then
     * requests data again if no chain is loaded. Other types are ignored.
     */
    private final void onSessionEvent(TypedMessage message) {
        ClientEvent type = message.getType();
        switch (type) {
            case CONNECTION_END_OF_RECONNECT:
                updateSummary();
                updateTitle();
                rebuildPapers(true);
                loadAccountIfNeeded();
                break;
            default:
                break;
        }
    }

    /**
     * Predicate for the InstrumentHolder stream set up in startUpdates. It reads the selected
     * index on each event, so changing the underlying changes what passes without resubscribing.
     */
    class TradeFilter extends Lambda implements Function1 {
        public final Boolean test(InstrumentHolder event) {
            // Compares ids with ==, so the filter depends on how getSelectedIndex() and getId() are
            // typed.
            return OptionsMasterChainPresenter.this.getPapers().getSelectedIndex() == event.getInstrument().getReferenceId();
        }

        TradeFilter() {
            super(1);
        }

        @Override
        public Object invoke(Object holder) {
            return test((InstrumentHolder) holder);
        }
    }

    /**
     * Runs for each state the papers presenter posts: it refreshes the summary, filter and trade
     * buttons, and for an Error state it also shows that state's value.
     */
    class PresenterStateHandler extends Lambda implements Function1 {
        public final void onStateChanged(OptionsMasterPapersPresenter.PresenterState presenterState) {
            OptionMasterView view = OptionsMasterChainPresenter.this.getView();
            if (view != null) {
                view.refreshSummary();
            }
            OptionMasterView view2 = OptionsMasterChainPresenter.this.getView();
            if (view2 != null) {
                view2.showFilter(OptionsMasterChainPresenter.this.getPapers().getCurrentStrategy());
            }
            OptionMasterView view3 = OptionsMasterChainPresenter.this.getView();
            if (view3 != null) {
                view3.updateTradeButtons(OptionsMasterChainPresenter.this.getPapers().getOrderCount(), OptionsMasterChainPresenter.this.canTradeSelected(), OptionsMasterChainPresenter.this.canTradeAll());
            }
            if (presenterState instanceof OptionsMasterPapersPresenter.PresenterState.Error) {
                OptionMasterView view4 = OptionsMasterChainPresenter.this.getView();
                if (view4 != null) {
                    view4.showError(((OptionsMasterPapersPresenter.PresenterState.Error) presenterState).getValue());
                }
            }
        }

        PresenterStateHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object state) {
            onStateChanged((OptionsMasterPapersPresenter.PresenterState) state);
            return Unit.INSTANCE;
        }
    }
}
