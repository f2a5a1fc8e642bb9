/*
 * Drives an option-order screen: it keeps one order panel per option symbol in a concurrent map,
 * switches among twelve strategy objects built once, and reports each change to the view as a
 * PresenterState through LiveData. Opening a leg fetches an OrderEntry or OrderPresenter from the
 * Koin scope depending on app type, wraps it in a panel and subscribes to its quotes; removeOrder
 * and closeAllOrders unsubscribe again. Strategies pick legs by calling back into the presenter
 * with the selected symbol, chain, series list and selected series, which selectSymbol and
 * reloadPapers prepare. Event-bus handlers registered in onCreate fan market and account events
 * out to the panels on the main thread, and placeOrders places every leg and submits the collected
 * orders in one batch once all answers are counted.
 */
package com.lorrerel.view.main.optionMaster;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.investing.ui.orderentry.OrderEntryType;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.trading.TradeActions;
import com.lorrerel.profinanceapi.model.AccountOperationPayload;
import com.lorrerel.profinanceapi.model.AccountPayload;
import com.lorrerel.profinanceapi.model.BatchCountPayload;
import com.lorrerel.profinanceapi.model.MessageHolderD;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.main.order.OrderPresenter;
import com.lorrerel.view.main.optionMaster.strategies.ButterflyStrategy;
import com.lorrerel.view.main.optionMaster.strategies.CalendarStrategy;
import com.lorrerel.view.main.optionMaster.strategies.CollarStrategy;
import com.lorrerel.view.main.optionMaster.strategies.CondorStrategy;
import com.lorrerel.view.main.optionMaster.strategies.CoveredStockStrategy;
import com.lorrerel.view.main.optionMaster.strategies.CustomStrategy;
import com.lorrerel.view.main.optionMaster.strategies.IronButterflyStrategy;
import com.lorrerel.view.main.optionMaster.strategies.IronCondorStrategy;
import com.lorrerel.view.main.optionMaster.strategies.OptionStraddle;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrangle;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy;
import com.lorrerel.view.main.optionMaster.strategies.SingleOptionStrategy;
import com.lorrerel.view.main.optionMaster.strategies.VerticalSpreadStrategy;

import org.koin.core.scope.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OptionsMasterPapersPresenter
  implements androidx.lifecycle.DefaultLifecycleObserver
{
  /**
   * Koin scope from which openOrder fetches the OrderEntry or OrderPresenter for each leg.
   */
  private final Scope scope;
  /**
   * Active strategy, set non-null in the constructor and by setCurrentStrategy; openOrder,
   * removeOrder, onOrderClosed and checkAllOrdersPlaced swap it for the single-option or custom
   * entry of strategies.
   */
  private OptionStrategy currentStrategy;
  /**
   * Built once in the constructor and reused: entries are looked up by type, so every switch
   * returns the same object and calls reset() where a fresh state is needed.
   */
  private List<? extends OptionStrategy> strategies;
  /**
   * Set by selectSymbol; while it is null, getSelectedSymbol looks up the key Integer -1.
   */
  private SymbolID selectedSymbolId;
  /**
   * Index handed to the cache's instrument lookup in getSelectedChain; it starts at -1 until
   * selectSymbol sets it.
   */
  private int selectedIndex;
  /**
   * One panel per symbol, so a second openOrder for the same symbol replaces the earlier panel;
   * the map's size is the leg count compared against getMaxLegs.
   */
  private final ConcurrentHashMap<SymbolID, OptionMaster> orders;
  /**
   * Series the strategies build legs from; reloadPapers fills in a default only while this is
   * null.
   */
  private OptionSeries selectedPaper;
  /**
   * Writable holder; state exposes the same object read-only, so every value posted here reaches
   * view observers.
   */
  private final MutableLiveData<PresenterState> stateData;
  private final LiveData<PresenterState> state;
  /**
   * Orders reported back during one placeOrders run; cleared at its start and submitted together
   * by checkAllOrdersPlaced.
   */
  private final List<Order> placedOrders;
  /**
   * Rebuilt in place by reloadPapers and kept in ascending date order; getPapers hands out this
   * same list.
   */
  private final List<OptionSeries> papers;
  /**
   * Event-bus subscriptions from onCreate; onPause clears them and onResume registers them again
   * when the container is empty.
   */
  private final CompositeDisposable disposables;

  public OptionsMasterPapersPresenter(Scope scope)
  {
    Intrinsics.checkNotNullParameter(scope, "scope");
    this.scope = scope;
    // This order is the order in which getAvailableStrategies returns the entries.
    this.strategies = CollectionsKt.listOf(new OptionStrategy[] { (OptionStrategy)(new SingleOptionStrategy()), (OptionStrategy)(new CoveredStockStrategy()), (OptionStrategy)(new VerticalSpreadStrategy()), (OptionStrategy)(new OptionStraddle()), (OptionStrategy)(new OptionStrangle()), (OptionStrategy)(new ButterflyStrategy()), (OptionStrategy)(new CondorStrategy()), (OptionStrategy)(new CollarStrategy()), (OptionStrategy)(new IronButterflyStrategy()), (OptionStrategy)(new IronCondorStrategy()), (OptionStrategy)(new CalendarStrategy()), (OptionStrategy)(new CustomStrategy()) });

    // option traders start with a single option, everyone else with a custom strategy
    OptionStrategy initial = null;
    for (OptionStrategy strategy : this.strategies) {
      // The cached position is read on every pass; a null position or null details count as not an
      // option trader.
      Position position = ApiManager.INSTANCE.getSessionManager().getCache().getPosition();
      RuleSettings settings;
      boolean optionTrader;
      if (position != null && (settings = position.getDetails()) != null && settings.isOptionTraderStrategies()) {
        optionTrader = true;
      } else {
        optionTrader = false;
      }

      // The list above holds both a SingleOptionStrategy and a CustomStrategy, so one of them
      // always matches and the exception below is not reached with it.
      if (optionTrader ? strategy instanceof SingleOptionStrategy : strategy instanceof CustomStrategy) {
        initial = strategy;
        break;
      }
    }

    if (initial == null) {
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    currentStrategy = initial;
    selectedIndex = -1;
    orders = new ConcurrentHashMap<>();
    papers = new ArrayList<>();
    // Starts as Idle, so an observer that attaches before any change still receives a value.
    stateData = new MutableLiveData<>(PresenterState.Idle.INSTANCE);
    state = (LiveData<PresenterState>)stateData;
    placedOrders = new ArrayList<>();
    disposables = new CompositeDisposable();
  }

  /**
   * Picks a series date: the listing date, shifted onto the start date's day of month when the
   * contract uses its expiry date on the ticker; otherwise the start date, or the current time
   * when both are missing. Example: listing on the 10th and start on the 25th give an offset of 25
   * - 10 = +15 days; with no start date the offset is 0 - 10 = -10.
   */
  private final Date resolveDate(ContractInfo contract) {
    Date date = contract.getListingDate();
    Date startDate = contract.getStartDate();
    if (date != null) {
      if (contract.isUseExpireDateOnTicker()) {
        date = DateExtensionsKt.addDays(date, (startDate != null ? DateExtensionsKt.dayOfMonth(startDate) : 0) - DateExtensionsKt.dayOfMonth(date));
      }
    } else if (startDate == null) {
      date = new Date();
    } else {
      date = startDate;
    }

    return date;
  }

  public static final List getPlacedOrders(OptionsMasterPapersPresenter presenter) {
    return presenter.placedOrders;
  }

  /**
   * Static entry point through which PlaceOrderCallback reaches the private checkAllOrdersPlaced.
   */
  public static final void onOrderPlaced(Ref.IntRef counter, int total, OptionsMasterPapersPresenter presenter) {
    presenter.checkAllOrdersPlaced(counter, total);
  }

  // submits the collected orders once every panel has answered
  private final void checkAllOrdersPlaced(Ref.IntRef counter, int total) {
    // The counter is shared by every callback of one placeOrders run, and only the call that makes
    // it exactly equal to total submits: with total 3 the third call submits and any later call
    // does nothing.
    counter.element++;
    if (counter.element == total) {
      TradeActions tradeActions = ApiManager.INSTANCE.getConnectionManager();
      Order[] submitted = this.placedOrders.toArray(new Order[0]);
      // All collected orders go out in a single submitOrders call.
      tradeActions.submitOrders(Arrays.copyOf(submitted, submitted.length));
      // When the callbacks have removed every leg, fall back to a reset single-option strategy and
      // post Cleared; if legs remain, the strategy and state stay as they are.
      if (this.getOrderList().isEmpty()) {
        OptionStrategy single = null;
        for (OptionStrategy strategy : this.strategies) {
          if (strategy instanceof SingleOptionStrategy) {
            single = strategy;
            break;
          }
        }

        if (single != null) {
          single.reset();
        } else {
          single = this.currentStrategy;
        }

        this.currentStrategy = single;
        this.stateData.setValue(PresenterState.Cleared.INSTANCE);
      }
    }

  }

  /**
   * Subscribes this presenter to level-1 and QUOTE_IDBM quotes for a leg; unsubscribeSymbol undoes
   * both calls, so the two must stay paired.
   */
  private final void subscribeSymbol(SymbolID symbolId) {
    SubscriptionManager2.subscribeLevel1$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), symbolId, this, null, 4, null);
    ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribe(this, symbolId, QuoteLevel.QUOTE_IDBM, null);
  }

  /**
   * Opens a leg only for a symbol found in the cache; otherwise nothing changes and the result is
   * whatever panel the map already holds for that symbol, possibly null.
   */
  public final OptionMaster openOrder(SymbolID symbolId, Integer quantity) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    SymbolInfo symbol = (SymbolInfo)ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(symbolId);
    if (symbol != null) {
      // A single-option strategy holds at most getMaxLegs legs, and reaching that count starts
      // over by closing every leg: with a limit of 1, opening a second symbol replaces the first.
      if (this.currentStrategy instanceof SingleOptionStrategy && this.getOrderCount() == this.currentStrategy.getMaxLegs()) {
        this.closeAllOrders();
      }

      // The investing app goes through OrderEntry, other app types through OrderPresenter; both
      // receive the requested quantity and are wrapped in the panel type matching their entry
      // point.
      if (AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_APP) {
        OrderEntry orderEntry = (OrderEntry)this.scope.get(Reflection.getOrCreateKotlinClass(OrderEntry.class), null, null);
        orderEntry.submitOrder(OrderEntryType.SIMPLE, symbol, ActionSource.MOB_INV_WATCHLIST_OPTION_OE, null, null, null, quantity, null, null, null, null, true, false);
        LegOrderPanel legPanel = new LegOrderPanel(orderEntry);
        this.orders.put(symbolId, legPanel);
      } else {
        OrderPresenter orderPresenter = (OrderPresenter)this.scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null);
        orderPresenter.placeOrder(symbol, ActionSource.MOB_OPTIONS_PANEL, null, null, null, null, quantity, null, null, null, null, null, true, true);
        PaperOrderPanel paperPanel = new PaperOrderPanel(orderPresenter);
        this.orders.put(symbolId, paperPanel);
      }

      this.subscribeSymbol(symbolId);
      // Single-option mode ends when the symbol chosen by selectSymbol also has a leg in the map;
      // the presenter then moves to a reset custom strategy.
      if (this.currentStrategy instanceof SingleOptionStrategy && this.selectedSymbolId != null && this.orders.containsKey(this.selectedSymbolId)) {
        OptionStrategy custom = null;
        for (OptionStrategy strategy : this.strategies) {
          if (strategy instanceof CustomStrategy) {
            custom = strategy;
            break;
          }
        }

        if (custom != null) {
          custom.reset();
        } else {
          custom = this.currentStrategy;
        }

        this.currentStrategy = custom;
      }

      // Any strategy that now has more legs than its getMaxLegs gives way to a reset custom
      // strategy, e.g. a limit of 2 when a third leg is opened.
      if (this.getOrderCount() > this.currentStrategy.getMaxLegs()) {
        OptionStrategy custom = null;
        for (OptionStrategy strategy : this.strategies) {
          if (strategy instanceof CustomStrategy) {
            custom = strategy;
            break;
          }
        }

        if (custom != null) {
          custom.reset();
        } else {
          custom = this.currentStrategy;
        }

        this.currentStrategy = custom;
      }

      this.stateData.setValue(PresenterState.Opened.INSTANCE);
    }

    return this.orders.get(symbolId);
  }

  public final OptionStrategy getCurrentStrategy() {
    return this.currentStrategy;
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    this.disposables.add(EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateStatus();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(QuoteSubscribePayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      QuoteSubscribePayload payload = (QuoteSubscribePayload)event;
      // Only the leg for the quoted symbol reacts: its quote is updated first, then it
      // recalculates from that quote.
      OptionMaster order = getOrders().get(payload.getQuote().getSymbol().getSymbolId());
      if (order != null) {
        order.updateQuote();
      }

      OptionMaster sameOrder = getOrders().get(payload.getQuote().getSymbol().getSymbolId());
      if (sameOrder != null) {
        sameOrder.recalculate();
      }
    }));
    // Account, message, risk-plan and status events reach every leg, whatever its symbol.
    this.disposables.add(EventBus.instance.eventsOfType(AccountOperationPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.refresh();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.refresh();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(MessageHolderD.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateStatus();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(RiskPlanHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateRiskPlan();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(StatusIdle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateAccount();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(BatchCountPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateAccount();
      }
    }));
    this.disposables.add(EventBus.instance.eventsOfType(AccountPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
      for (OptionMaster order : getOrders().values()) {
        order.updateAccount();
      }
    }));
  }

  public final void setSelectedPaper(OptionSeries paper) {
    this.selectedPaper = paper;
  }

  /**
   * A new selection rebuilds the series list for the new chain, while an already selected series
   * is kept.
   */
  public final void selectSymbol(SymbolID symbolId, int index) {
    this.selectedSymbolId = symbolId;
    this.selectedIndex = index;
    this.reloadPapers();
  }

  /**
   * Renames the leg for a symbol, refreshes it and asks the view to redraw; an unknown symbol only
   * triggers the redraw.
   */
  public final void updateValue(SymbolID symbolId, String value) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    Intrinsics.checkNotNullParameter(value, "value");
    OptionMaster order = this.orders.get(symbolId);
    if (order != null) {
      order.setTitle(value);
    }

    OptionMaster sameOrder = this.orders.get(symbolId);
    if (sameOrder != null) {
      sameOrder.refresh();
    }

    this.stateData.setValue(PresenterState.Refreshing.INSTANCE);
  }

  public final void setCurrentStrategy(OptionStrategy strategy) {
    Intrinsics.checkNotNullParameter(strategy, "<set-?>");
    this.currentStrategy = strategy;
  }

  public final boolean containsOrder(SymbolID symbolId) {
    return ((Map)this.orders).containsKey(symbolId);
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  /**
   * Same pattern as updateValue: the leg handles the change, refreshes, and the view is told to
   * redraw.
   */
  public final void onOrderChanged(SymbolID symbolId) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    OptionMaster order = this.orders.get(symbolId);
    if (order != null) {
      order.onChanged();
    }

    OptionMaster sameOrder = this.orders.get(symbolId);
    if (sameOrder != null) {
      sameOrder.refresh();
    }

    this.stateData.setValue(PresenterState.Refreshing.INSTANCE);
  }

  /**
   * Switches to a strategy, resets it and lets it pick legs from the current selection. A Failure
   * posts Error first; setValue delivers at once to active observers, so they see the error before
   * the UpdateStrategy that is always posted after it.
   */
  public final void changeStrategy(OptionStrategy value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.currentStrategy = value;
    value.reset();
    OptionStrategy.StrategyResult result = this.currentStrategy.selectLegs(this, this.getSelectedSymbol(), this.getSelectedChain(), this.papers, this.selectedPaper);
    if (result instanceof OptionStrategy.StrategyResult.Failure) {
      this.stateData.setValue(new PresenterState.Error(((OptionStrategy.StrategyResult.Failure)result).getMessage()));
    }

    this.stateData.setValue(new PresenterState.UpdateStrategy(value));
  }

  /** A strategy picked from the list: the presenter changes to it. */
  public final void select(OptionStrategy value) {
    changeStrategy(value);
  }

  /**
   * The result may be null; findSelectedInstrument and reloadPapers check for that, while the
   * strategy calls receive it as it is.
   */
  public final Instrument getSelectedChain() {
    return (Instrument)ApiManager.INSTANCE.getSessionManager().getCache().getInstruments().get(this.selectedIndex);
  }

  /**
   * Same pattern as updateValue, with the leg marking itself rejected before the refresh.
   */
  public final void onOrderRejected(SymbolID symbolId) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    OptionMaster order = this.orders.get(symbolId);
    if (order != null) {
      order.onRejected();
    }

    OptionMaster sameOrder = this.orders.get(symbolId);
    if (sameOrder != null) {
      sameOrder.refresh();
    }

    this.stateData.setValue(PresenterState.Refreshing.INSTANCE);
  }

  /**
   * Takes the chain's first contract, that contract's first option instrument and the first symbol
   * cached under the instrument's tradable id, returning null at any missing step.
   * ConcurrentHashMap iteration order is unspecified, so first means whichever entry iteration
   * yields.
   */
  public final SymbolInfo findSelectedInstrument() {
    Instrument chain = this.getSelectedChain();
    if (chain != null) {
      ConcurrentHashMap<Long, ContractInfo> contracts = chain.getQuoteCache();
      if (contracts != null) {
        Collection<ContractInfo> contractList = contracts.values();
        if (contractList != null) {
          ContractInfo contract = (ContractInfo)CollectionsKt.firstOrNull(contractList);
          if (contract != null) {
            ConcurrentHashMap<PriceKey, OptionInstrument> instruments = contract.getListeners();
            if (instruments != null) {
              Collection<OptionInstrument> instrumentList = instruments.values();
              if (instrumentList != null) {
                OptionInstrument instrument = (OptionInstrument)CollectionsKt.firstOrNull(instrumentList);
                if (instrument != null) {
                  long instrumentId = instrument.getTradableId();
                  Set<SymbolInfo> symbols = (Set<SymbolInfo>)ApiManager.INSTANCE.getSessionManager().getCache().getSymbolsByInstrumentId().get(instrumentId);
                  if (symbols != null) {
                    return (SymbolInfo)CollectionsKt.firstOrNull(symbols);
                  }
                }
              }
            }
          }
        }
      }
    }

    return null;
  }

  private final void unsubscribeSymbol(SymbolID symbolId) {
    ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(symbolId, this);
    ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbolId, QuoteLevel.QUOTE_IDBM);
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    // clear() disposes the subscriptions but leaves the container usable, so onResume can add new
    // ones.
    this.disposables.clear();
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    // A non-empty container means the handlers are still registered, so this check keeps onCreate
    // from registering them twice.
    if (this.disposables.size() == 0) {
      this.onCreate(owner);
    }
  }

  /**
   * Marks the leg closed and refreshes it, but keeps it in the map and subscribed; unlike
   * removeOrder, the custom strategy chosen here is not reset.
   */
  public final void onOrderClosed(SymbolID symbolId) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    OptionMaster order = this.orders.get(symbolId);
    if (order != null) {
      order.onClosed();
    }

    OptionMaster sameOrder = this.orders.get(symbolId);
    if (sameOrder != null) {
      sameOrder.refresh();
    }

    // a single option stays as it is, any other strategy falls back to custom
    List<? extends OptionStrategy> candidates = this.strategies;
    if (this.currentStrategy instanceof SingleOptionStrategy) {
      candidates = null;
    }

    OptionStrategy next;
    if (candidates != null) {
      next = null;
      for (OptionStrategy strategy : candidates) {
        if (strategy instanceof CustomStrategy) {
          next = strategy;
          break;
        }
      }

      if (next == null) {
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }
    } else {
      next = this.currentStrategy;
    }

    this.currentStrategy = next;
    this.stateData.setValue(PresenterState.Reset.INSTANCE);
  }

  public final SymbolInfo getSelectedSymbol() {
    Map<SymbolID, SymbolInfo> symbols = (Map<SymbolID, SymbolInfo>)ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos();
    Object key = this.selectedSymbolId;
    return symbols.get(key == null ? Integer.valueOf(-1) : key);
  }

  /**
   * Drops a leg together with its quote subscriptions, and placeOrders' callback calls it for each
   * placed order; outside single-option mode the strategy becomes a reset custom one.
   */
  public final void removeOrder(SymbolID symbolId) {
    Intrinsics.checkNotNullParameter(symbolId, "symbolID");
    this.orders.remove(symbolId);
    this.unsubscribeSymbol(symbolId);
    List<? extends OptionStrategy> candidates = this.strategies;
    if (this.currentStrategy instanceof SingleOptionStrategy) {
      candidates = null;
    }

    OptionStrategy next;
    if (candidates != null) {
      next = null;
      for (OptionStrategy strategy : candidates) {
        if (strategy instanceof CustomStrategy) {
          next = strategy;
          break;
        }
      }

      if (next == null) {
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }

      next.reset();
    } else {
      next = this.currentStrategy;
    }

    this.currentStrategy = next;
    this.stateData.setValue(PresenterState.Removed.INSTANCE);
  }

  public final ConcurrentHashMap<SymbolID, OptionMaster> getOrders() {
    return this.orders;
  }

  public final List<OptionSeries> getPapers() {
    return this.papers;
  }

  public final OptionSeries getSelectedPaper() {
    return this.selectedPaper;
  }

  public final LiveData<PresenterState> getState() {
    return this.state;
  }

  /**
   * Keeps, in list order, the strategies that accept the tradable flag, which isSelectedTradable
   * recomputes once per strategy.
   */
  public final List<OptionStrategy> getAvailableStrategies() {
    List<OptionStrategy> available = new ArrayList<>();
    for (OptionStrategy strategy : this.strategies) {
      if (strategy.accepts(this.isSelectedTradable())) {
        available.add(strategy);
      }
    }

    return available;
  }

  /**
   * A snapshot copy, so later changes to the map do not alter the returned list.
   */
  public final List<OptionMaster> getOrderList() {
    Collection<OptionMaster> values = this.orders.values();
    Intrinsics.checkNotNullExpressionValue(values, "orders.values");
    return CollectionsKt.toList(values);
  }

  /**
   * A new list sorted by descending count; placeOrders places the legs in this order.
   */
  public final List<OptionMaster> getSortedOrders() {
    Collection<OptionMaster> values = this.orders.values();
    Intrinsics.checkNotNullExpressionValue(values, "orders.values");
    return CollectionsKt.sortedWith(values, new OptionMasterCountComparator());
  }

  public final boolean hasNoOrders() {
    return this.orders.isEmpty();
  }

  public final int getOrderCount() {
    return ((Map)this.orders).size();
  }

  public final void notifyRefresh() {
    this.stateData.setValue(PresenterState.Refreshing.INSTANCE);
  }

  /**
   * Rebuilds papers from the selected chain's contracts and picks a default series; with no chain
   * or no contracts the list ends up empty and selectedPaper is left unchanged.
   */
  public final void reloadPapers() {
    this.papers.clear();
    List<OptionSeries> loaded = null;
    Instrument chain = this.getSelectedChain();
    if (chain != null) {
      ConcurrentHashMap<Long, ContractInfo> contracts = chain.getQuoteCache();
      if (contracts != null) {
        Collection<ContractInfo> contractList = contracts.values();
        if (contractList != null) {
          List<ContractInfo> matching = new ArrayList<>();
          for (ContractInfo contract : contractList) {
            SymbolInfo symbol = this.getSelectedSymbol();
            boolean skipped;
            // For a futures symbol, only contracts whose getMinOrderSize equals the selected id's
            // long value are kept; for other or unknown symbols every contract is kept.
            if (symbol != null && symbol.isFutures()) {
              SymbolID selected = this.selectedSymbolId;
              skipped = !Intrinsics.areEqual(contract.getMinOrderSize(), selected != null ? Long.valueOf(selected.getLongValue()) : null);
            } else {
              skipped = false;
            }

            if (!skipped) {
              matching.add(contract);
            }
          }

          List<OptionSeries> series = new ArrayList<>();
          for (ContractInfo contract : matching) {
            Intrinsics.checkNotNullExpressionValue(contract, "it");
            Date date = this.resolveDate(contract);
            long contractId = contract.getContractId();
            series.add(new OptionSeries(date, contractId));
          }

          // Ascending date order, which the default pick below relies on.
          List sorted = CollectionsKt.sortedWith(series, new OptionSeriesDateComparator());
          if (sorted != null) {
            loaded = CollectionsKt.toMutableList(sorted);
          }
        }
      }
    }

    if (loaded == null) {
      loaded = new ArrayList<>();
    }

    this.papers.addAll(loaded);
    // A series already chosen is kept even if the new list does not contain it.
    if (!this.papers.isEmpty()) {
      Date now = new Date();
      OptionSeries paper = this.selectedPaper;
      if (paper == null) {
        // first series dated after now, else the last one
        for (OptionSeries candidate : this.papers) {
          // Dates of yesterday, next week and next month pick next week; if every date has passed,
          // the last and latest one is taken.
          if (candidate.getDate().compareTo(now) > 0) {
            paper = candidate;
            break;
          }
        }

        if (paper == null) {
          paper = (OptionSeries)CollectionsKt.last(this.papers);
        }
      }

      this.selectedPaper = paper;
    }

  }

  /**
   * Unsubscribes while the keys are still in the map, then posts Cleared and only then empties it,
   * so observers notified by setValue still see the old legs during that call.
   */
  public final void closeAllOrders() {
    this.unsubscribeAll();
    this.stateData.setValue(PresenterState.Cleared.INSTANCE);
    this.orders.clear();
  }

  public final void unsubscribeAll() {
    Set<SymbolID> keys = this.orders.keySet();
    Intrinsics.checkNotNullExpressionValue(keys, "orders.keys");
    for (SymbolID symbolId : keys) {
      Intrinsics.checkNotNullExpressionValue(symbolId, "it");
      this.unsubscribeSymbol(symbolId);
    }

  }

  /**
   * Flips the strategy's type, then re-selects legs and reports the same way changeStrategy does,
   * but without reset, so the strategy keeps its other state.
   */
  public final void applyStrategy() {
    this.currentStrategy.toggleType();
    OptionStrategy.StrategyResult result = this.currentStrategy.selectLegs(this, this.getSelectedSymbol(), this.getSelectedChain(), this.papers, this.selectedPaper);
    if (result instanceof OptionStrategy.StrategyResult.Failure) {
      this.stateData.setValue(new PresenterState.Error(((OptionStrategy.StrategyResult.Failure)result).getMessage()));
    }

    this.stateData.setValue(new PresenterState.UpdateStrategy(this.currentStrategy));
  }

  public final boolean isSelectedTradable() {
    SymbolInfo symbol = this.findSelectedInstrument();
    // False when no symbol is found; otherwise whether that symbol can be ordered on the current
    // account.
    return symbol != null ? symbol.isOrderable(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount()) : false;
  }

  /**
   * Same as applyStrategy, but it flips the side instead of the type.
   */
  public final void stopStrategy() {
    this.currentStrategy.toggleSide();
    OptionStrategy.StrategyResult result = this.currentStrategy.selectLegs(this, this.getSelectedSymbol(), this.getSelectedChain(), this.papers, this.selectedPaper);
    if (result instanceof OptionStrategy.StrategyResult.Failure) {
      this.stateData.setValue(new PresenterState.Error(((OptionStrategy.StrategyResult.Failure)result).getMessage()));
    }

    this.stateData.setValue(new PresenterState.UpdateStrategy(this.currentStrategy));
  }

  /**
   * total is fixed at the leg count before any leg is removed, and it is the target that
   * checkAllOrdersPlaced compares the counter against.
   */
  public final void placeOrders() {
    this.placedOrders.clear();
    Ref.IntRef counter = new Ref.IntRef();
    int total = this.getOrderList().size();
    List<Order> results = new ArrayList<>();

    // getSortedOrders returns a new list, so the removeOrder calls made by the callback do not
    // disturb this loop.
    for (OptionMaster order : this.getSortedOrders()) {
      // Both callbacks advance the same counter through checkAllOrdersPlaced; the inline one also
      // records the order and removes its leg.
      Order placed = order.placeOrder(new PlaceOrderCallback(counter, total, this), new Function1() {
        @Override
        public Object invoke(Object item) {
          Order placedOrder = (Order)item;
          Intrinsics.checkNotNullParameter(placedOrder, "order");
          placedOrders.add(placedOrder);
          removeOrder(placedOrder.getSymbolId());
          checkAllOrdersPlaced(counter, total);
          return Unit.INSTANCE;
        }
      });
      if (placed != null) {
        results.add(placed);
      }
    }

    CollectionsKt.toMutableList(results);
  }

  public final void clearAll() {
    // dispose(), unlike clear() in onPause, leaves the container disposed, so anything added to it
    // later, including by onResume, is disposed at once.
    this.disposables.dispose();
    this.closeAllOrders();
  }

  /**
   * Values posted to state: the argument-free states are singletons compared by identity, while
   * UpdateStrategy and Error carry a value and are compared by it.
   */
  public interface PresenterState {
    final class Idle implements PresenterState {
      public static final PresenterState.Idle INSTANCE = new PresenterState.Idle();

      private Idle() {}
    }

    final class Refreshing implements PresenterState {
      public static final PresenterState.Refreshing INSTANCE = new PresenterState.Refreshing();

      private Refreshing() {}
    }

    final class Reset implements PresenterState {
      public static final PresenterState.Reset INSTANCE = new PresenterState.Reset();

      private Reset() {}
    }

    final class Cleared implements PresenterState {
      public static final PresenterState.Cleared INSTANCE = new PresenterState.Cleared();

      private Cleared() {}
    }

    final class Removed implements PresenterState {
      public static final PresenterState.Removed INSTANCE = new PresenterState.Removed();

      private Removed() {}
    }

    final class Opened implements PresenterState {
      public static final PresenterState.Opened INSTANCE = new PresenterState.Opened();

      private Opened() {}
    }

    final class UpdateStrategy implements PresenterState {
      private final OptionStrategy value;

      public UpdateStrategy(OptionStrategy value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PresenterState.UpdateStrategy)) {
          return false;
        }
        PresenterState.UpdateStrategy that = (PresenterState.UpdateStrategy)other;
        return Intrinsics.areEqual(this.value, that.value);
      }

      @Override
      public int hashCode() {
        return this.value.hashCode();
      }

      @Override
      public String toString() {
        return "UPDATE_STRATEGY(value=" + this.value + ")";
      }
    }

    final class Error implements PresenterState {
      private final String value;

      public Error(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
      }

      public final String getValue() {
        return this.value;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PresenterState.Error)) {
          return false;
        }
        PresenterState.Error that = (PresenterState.Error)other;
        return Intrinsics.areEqual((Object)this.value, (Object)that.value);
      }

      @Override
      public int hashCode() {
        return this.value.hashCode();
      }

      @Override
      public String toString() {
        return "ERROR(value=" + this.value + ")";
      }
    }
  }
}
