/*
 * Drives a market order form through an OrderPresenter delegate. setSymbol looks the symbol up in
 * the session data cache, stores the order parameters and subscribes to level 1 and level 2
 * quotes. It then refreshes either at once or two seconds later when the symbol's primary
 * calculation is not ready. Each refresh replays the stored parameters into placeOrder and
 * rebuilds three visible-item lists by filtering three fixed item groups taken from the delegate.
 * subscribeToEvents links quote, session, risk plan and idle events from the EventBus to these
 * refreshes on the main thread until clearSubscriptions disposes them. An account choice dialog
 * writes the chosen account to the settings and to the delegate.
 */
package com.lorrerel.view.main.marketoperation2;

import android.os.Handler;
import android.os.Looper;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.order.OrderPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarketOperationPresenter extends BasePresenter<MarketOperationView> {

    /**
     * Holds no members; the public constructor that takes DefaultConstructorMarker only forwards
     * to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final MainRouter router;
    /**
     * Delegate that owns the order state and the list items; every user action here is forwarded
     * to it, and detachView releases it.
     */
    private final OrderPresenter marketOperationPresenter;
    /**
     * Each lazy builds its fixed item group from the delegate on first access through a getter, so
     * the item objects are fetched once and the same ones are reused by every later filter pass.
     */
    private final Lazy firstActions$delegate;
    private final Lazy secondActions$delegate;
    private final Lazy thirdActions$delegate;
    /**
     * Filtered views of the three groups; the fields are final and returned by the getters, so
     * they are refilled in place and any holder of the reference sees each refresh.
     */
    private final List<ListItem<?>> firstVisibleItems;
    private final List<ListItem<?>> secondVisibleItems;
    private final List<ListItem<?>> thirdVisibleItems;
    /**
     * Order parameters from the last successful setSymbol, replayed to placeOrder on every
     * refreshView.
     */
    private Double stopPrice;
    private Double takeProfitPrice;
    /**
     * Null until setSymbol finds the symbol in the data cache; while null, quote events are
     * filtered out and updateSymbolInfo returns at once.
     */
    private SymbolInfo symbolInfo;
    /**
     * Used until setSymbol runs; an id there that findById cannot resolve gives MOB_OTHER, not
     * this default.
     */
    private ActionSource orderType = ActionSource.MOB_WL_OE;
    private Double limitPrice;
    /**
     * lotSize and orderSide keep their previous values when setSymbol is passed null for them.
     */
    private Integer lotSize;
    private BigDecimal amount;
    private OffsetType expiration;
    private Order orderSide;
    /**
     * Collects the EventBus subscriptions made by subscribeToEvents; only clearSubscriptions
     * disposes them.
     */
    private final CompositeDisposable disposables;
    /**
     * Bound to the main looper, so the delayed refresh posted by setSymbol runs on the UI thread.
     */
    private Handler handler;

    /**
     * The lazies are only created here, so none of the delegate's item getters is called during
     * construction.
     */
    public MarketOperationPresenter(final MainRouter router, final OrderPresenter marketOperationPresenter) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(marketOperationPresenter, "marketOperationPresenter");
        this.disposables = new CompositeDisposable();
        this.handler = new Handler(Looper.getMainLooper());
        this.router = router;
        this.marketOperationPresenter = marketOperationPresenter;
        this.firstActions$delegate = LazyKt.lazy(() -> CollectionsKt.listOf(new ListItem[]{this.marketOperationPresenter.getLeverageIndex(), this.marketOperationPresenter.getTradingOptions(), this.marketOperationPresenter.getMarginOptions(), this.marketOperationPresenter.getSellOptions()}));
        this.secondActions$delegate = LazyKt.lazy(() -> CollectionsKt.listOf(new ListItem[]{this.marketOperationPresenter.getLeverageOptions(), this.marketOperationPresenter.getLeverageSelection(), this.marketOperationPresenter.getQuantitySelection(), this.marketOperationPresenter.getMarginSelection()}));
        this.thirdActions$delegate = LazyKt.lazy(() -> CollectionsKt.listOf(new ListItem[]{this.marketOperationPresenter.getQuantityIndex(), this.marketOperationPresenter.getLimitSelection(), this.marketOperationPresenter.getShortSelection()}));
        this.firstVisibleItems = new ArrayList<>();
        this.secondVisibleItems = new ArrayList<>();
        this.thirdVisibleItems = new ArrayList<>();
    }

    /**
     * Each item's visible predicate is invoked on every pass, so an item shows up only while its
     * predicate returns true at that moment; the results go into the existing lists through
     * replaceContents.
     */
    private void filterLists() {
        CollectionExtensionsKt.replaceContents(firstVisibleItems, CollectionsKt.toMutableList((Collection) CollectionsKt.filter(getFirstActions(), item -> (Boolean) item.getVisible().invoke())));
        CollectionExtensionsKt.replaceContents(secondVisibleItems, CollectionsKt.toMutableList((Collection) CollectionsKt.filter(getSecondActions(), item -> (Boolean) item.getVisible().invoke())));
        CollectionExtensionsKt.replaceContents(thirdVisibleItems, CollectionsKt.toMutableList((Collection) CollectionsKt.filter(getThirdActions(), item -> (Boolean) item.getVisible().invoke())));
    }

    /**
     * Full refresh, reached from setSymbol, from its delayed retry, and from level 1 quotes while
     * no operation is active.
     */
    private void refreshView() {
        if (getView() != null) ((MarketOperationView)getView()).setLoading(false);
        // Cancels a pending delayed refresh from setSymbol, so a refresh that runs directly is not
        // repeated two seconds later.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Category, price type and side are left unset; firstClick takes its default, true.
        // activePosition is true: setOperationAmount raises a typed quantity below the minimum lot
        // to the minimum lot.
        marketOperationPresenter.placeOrder(symbolInfo, orderType, limitPrice, amount, null, null, null, lotSize, stopPrice, takeProfitPrice, expiration, orderSide, true, true);
        // Filtering runs after placeOrder, so the visibility predicates are read once the delegate
        // holds the new parameters.
        filterLists();

        if (getView() != null) ((MarketOperationView)getView()).hideList();
        if (getView() != null) {
            final boolean visible;
            // The flag is true only with more than one account and a current account whose
            // isHidden is false; with one account, a null account or a null flag it is false.
            // Example: three accounts and isHidden false give true.
            if (ApiManager.INSTANCE.getSessionManager().getAccountStorage().getAccounts().size() > 1) {
                final Position position = ApiManager.INSTANCE.getSessionManager().getDataCache().getCurrentAccount();
                final Boolean flags = position == null ? null : position.isHidden();
                visible = flags != null && !flags;
            } else {
                visible = false;
            }

            ((MarketOperationView)getView()).setVisible(visible);
        }

        // Passes the current account's symbol name from AppSettings to the view's showError.
        if (getView() != null) {
            ((MarketOperationView)getView()).showError(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolName());
        }
        // Has an effect only when the delegate reports an active operation.
        updateViewState();
    }

    /**
     * Does nothing before a successful setSymbol. If the symbol is no longer in the data cache,
     * the old info is kept and nothing is refreshed.
     */
    private void updateSymbolInfo() {
        if (symbolInfo == null) {
            return;
        }

        // Looked up again by the stored id, so after a reconnect the cache's current instance
        // replaces the held one.
        final SymbolInfo symbolInfoFromRealTimeFeed = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolInfos().get(symbolInfo.getSymbolId());

        if (symbolInfoFromRealTimeFeed == null) {
            return;
        }

        symbolInfo = symbolInfoFromRealTimeFeed;
        // Recomputes the delegate's derived values for the new info before the lists are rebuilt.
        marketOperationPresenter.getMarketOperation().applyCalculatedValue();
        this.refillFilteredLists();

        if (getView() != null)
            ((MarketOperationView)getView()).hideList();

        updateViewState();
    }

    /**
     * Gives the same lists as filterLists, but empties each one first and then appends the visible
     * items.
     */
    private void refillFilteredLists() {
        firstVisibleItems.clear();
        secondVisibleItems.clear();
        thirdVisibleItems.clear();

        firstVisibleItems.addAll(CollectionsKt.filter(getFirstActions(), item -> (Boolean) item.getVisible().invoke()));
        secondVisibleItems.addAll(CollectionsKt.filter(getSecondActions(), item -> (Boolean) item.getVisible().invoke()));
        thirdVisibleItems.addAll(CollectionsKt.filter(getThirdActions(), item -> (Boolean) item.getVisible().invoke()));

    }

    /**
     * Operation type 0 builds the trading limit state and 1 builds the points state; any other
     * value changes nothing.
     */
    public final void handleSideChange(DataPoint marketOperationSide) {
        Intrinsics.checkNotNullParameter(marketOperationSide, "marketOperationSide");
        switch (marketOperationSide.getOperationType()) {
            case 0:
                this.marketOperationPresenter.buildTradingLimitState();
                return;
            case 1:
                this.marketOperationPresenter.buildPointsState();
                return;
        }
    }

    /**
     * The callbacks capture the view passed here rather than calling getView(), so they act on
     * this view instance.
     */
    @Override
    public void attachView(final MarketOperationView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // A reset shows the list; a quantity change refilters the lists and hides the list; both
        // then refresh the view state.
        this.marketOperationPresenter.setOnReset(() -> {
            view.showList();
            MarketOperationPresenter.this.updateViewState();
            return Unit.INSTANCE;
        });
        this.marketOperationPresenter.setOnQuantityChanged(() -> {
            applyFilters(MarketOperationPresenter.this);
            view.hideList();
            MarketOperationPresenter.this.updateViewState();
            return Unit.INSTANCE;
        });
    }

    /**
     * Each argument is optional and a null one is skipped. The price is converted to text with
     * toLocalString before it becomes the limit value.
     */
    public final void setValues(Double price, Integer count) {
        if (count != null) {
            this.marketOperationPresenter.setQuantity(count.intValue());
        }
        if (price != null) {
            final String priceText = TextKt.toLocalString(price.doubleValue());
            this.marketOperationPresenter.getMarketOperation().setLimitValue(priceText);
        }
    }

    /**
     * Every call adds a new set of four subscriptions next to any existing ones, so callers pair
     * it with clearSubscriptions.
     */
    public final void subscribeToEvents() {
        // The predicates read symbolInfo when an event arrives, not when subscribing, so a later
        // setSymbol changes which quotes pass.
        final Function1<QuoteSubscribePayload, Boolean> hasSymbol = payload -> this.symbolInfo != null;
        final Function1<QuoteSubscribePayload, Boolean> sameSymbol = payload -> Intrinsics.areEqual(payload.getQuote().getSymbol(), this.symbolInfo);
        final Function1<QuoteSubscribePayload, Unit> onQuote = payload -> {
            // A level 1 quote triggers a full refresh while no operation is active; while one is
            // active, only the view state is redrawn. Quotes of other levels do nothing while
            // inactive.
            if (payload.getSubscribeLevel() == QuoteLevel.QUOTE_LEVEL1 && !marketOperationPresenter.isOperationActive()) {
                reloadView(this);
            }
            if (marketOperationPresenter.isOperationActive()) {
                updateViewState();
            }
            return Unit.INSTANCE;
        };
        // The debounce delivers only the last quote of a burst. Example: quotes at 0, 100 and 200
        // ms with nothing after them yield just the 200 ms quote, emitted at 500 ms.
        this.disposables.add(EventBus.instance.eventsOfType(QuoteSubscribePayload.class)
                .filter(event -> isQuoteSubscribed(hasSymbol, event))
                .filter(event -> isSameSymbol(sameSymbol, event))
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onQuoteUpdate(onQuote, event)));

        // Session messages are handled on the main thread; handleSessionEvent decides which types
        // matter.
        final Function1<TypedMessage, Unit> onSession = sessionEvent -> {
            handleSessionEvent(sessionEvent);
            return Unit.INSTANCE;
        };
        this.disposables.add(EventBus.instance.eventsOfType(TypedMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onSessionMessage(onSession, event)));

        // Risk plan events are dropped while no operation is active; otherwise the delegate
        // recomputes the selected leverage.
        final Function1<RiskPlanHolder, Boolean> riskPlanReady = riskPlanHolder -> marketOperationPresenter.isOperationActive();
        final Function1<RiskPlanHolder, Unit> onRisk = riskPlanHolder -> {
            marketOperationPresenter.refreshSelectedLeverage();
            return Unit.INSTANCE;
        };
        this.disposables.add(EventBus.instance.eventsOfType(RiskPlanHolder.class)
                .filter(event -> isRiskPlanReady(riskPlanReady, event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onRiskPlan(onRisk, event)));

        // On an idle status the lists are rebuilt, the list is hidden and the view state is
        // redrawn.
        final Function1<StatusIdle, Unit> onIdle = statusIdle -> {
            refillLists(this);

            if (getView() != null)
                ((MarketOperationView)getView()).hideList();

            updateViewState();
            return Unit.INSTANCE;
        };
        this.disposables.add(EventBus.instance.eventsOfType(StatusIdle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onStatusIdle(onIdle, event)));
    }

    /**
     * Reconnect start only redraws the view state and hides the list. End of reconnect re-reads
     * the symbol info, which redraws only if the symbol is still cached. Every other type is
     * ignored.
     */
    private void handleSessionEvent(final TypedMessage typedMessage) {
        final ClientEvent type = typedMessage.getType();
        switch (type) {
            case CONNECTION_RECONNECT: {
                updateViewState();
                if (getView() != null) ((MarketOperationView)getView()).hideList();
                break;
            }
            case CONNECTION_END_OF_RECONNECT: {
                updateSymbolInfo();
                break;
            }
            default:
                return;
        }
    }

    /**
     * Only releases the delegate; EventBus subscriptions keep running until clearSubscriptions is
     * called.
     */
    @Override
    public void detachView() {
        marketOperationPresenter.release();
    }

    /**
     * CompositeDisposable.clear disposes the current subscriptions but keeps the container usable,
     * so subscribeToEvents can be called again afterwards.
     */
    public final void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * Returns at once while the delegate has no active operation, so neither list nor text updates
     * reach the view.
     */
    public final void updateViewState() {
        if (!this.marketOperationPresenter.isOperationActive()) return;
        // The current account's symbol name is passed along with both texts below.
        final String accountCurrencyCode = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolName();

        if (getView() != null) {
            ((MarketOperationView)getView()).refreshItems();
        }
        if (getView() != null) {
            ((MarketOperationView)getView()).notifyDataChanged();
        }
        // Each text is shown only when it is non-null, and the view is checked before each call
        // because it may be detached.
        final String primaryAmount = this.marketOperationPresenter.getMarketOperation().getSourceText();
        if (primaryAmount != null) {
            if (getView() != null) ((MarketOperationView)getView()).showInputPrompt(primaryAmount, accountCurrencyCode);
        }
        final String secondaryAmount = this.marketOperationPresenter.getMarketOperation().getValidityText();
        if (secondaryAmount != null) {
            if (getView() != null) ((MarketOperationView)getView()).showMessage(secondaryAmount, accountCurrencyCode);
        }
    }

    /**
     * The first call evaluates the lazy; every later call returns that same list.
     */
    public List<? extends ListItem<? extends Object>> getFirstActions() {
        return (List<? extends ListItem<? extends Object>>)this.firstActions$delegate.getValue();
    }

    public List<? extends ListItem<? extends Object>> getSecondActions() {
        return (List<? extends ListItem<? extends Object>>)this.secondActions$delegate.getValue();
    }

    public List<? extends ListItem<? extends Object>> getThirdActions() {
        return (List<? extends ListItem<? extends Object>>)this.thirdActions$delegate.getValue();
    }

    /**
     * Returns the live list, not a copy; its contents change on every filter pass.
     */
    public final List<ListItem<?>> getFirstVisibleItems() {
        return this.firstVisibleItems;
    }

    public final List<ListItem<?>> getSecondVisibleItems() {
        return this.secondVisibleItems;
    }

    public final List<ListItem<?>> getThirdVisibleItems() {
        return this.thirdVisibleItems;
    }

    /**
     * Takes the symbol as an id string plus an action source id; the remaining parameters are
     * stored for refreshView.
     */
    public final void setSymbol(String symbolIdString, int actionSourceId, Double limitPrice, Integer lotSize, Order orderSide, BigDecimal amount, Double stopPrice, Double takeProfitPrice, OffsetType expiration) {
        Intrinsics.checkNotNullParameter(symbolIdString, "symbolIdString");
        final SymbolID symbolIDFromIdString = new SymbolID(symbolIdString);
        // An unknown symbol ends the call before any field changes, with no subscription and no
        // loading indicator.
        final SymbolInfo orderDataFromStreaming = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolInfos().get(symbolIDFromIdString);

        if (orderDataFromStreaming == null) {
            return;
        } else {
            this.symbolInfo = orderDataFromStreaming;
            // An id that findById cannot match maps to MOB_OTHER.
            ActionSource actionSourceFromId = ActionSource.Companion.findById(actionSourceId);
            if (actionSourceFromId == null) {
                actionSourceFromId = ActionSource.MOB_OTHER;
            }
            this.orderType = actionSourceFromId;
            this.limitPrice = limitPrice;
            this.stopPrice = stopPrice;
            this.takeProfitPrice = takeProfitPrice;
            this.amount = amount;
            this.expiration = expiration;
            // Example: a stored lotSize of 100 with null passed stays 100; passing 10 stores 10.
            Integer lotSize2 = lotSize;
            if (lotSize2 == null) {
                if (this.lotSize != null) {
                    lotSize2 = this.lotSize;
                } else {
                    lotSize2 = null;
                }
            }
            this.lotSize = lotSize2;
            Order orderSide2 = orderSide;
            if (orderSide2 == null) {
                if (this.orderSide != null) {
                    orderSide2 = this.orderSide;
                } else {
                    orderSide2 = null;
                }
            }
            this.orderSide = orderSide2;

            // Both subscriptions are made with this presenter as the subscriber.
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(symbolInfo.getSymbolId(), this, null);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel2(symbolInfo.getSymbolId(), this, null);

            // The loading indicator set here is cleared at the start of refreshView.
            if (getView() != null) {
                ((MarketOperationView)getView()).setLoading(true);
            }
            // When the primary calculation is not ready, a single refresh is posted 2000 ms later;
            // refreshView then runs whether or not the calculation is ready by then.
            if (!symbolInfo.getPrimaryCalc().getReady()) {
                final MarketOperationPresenter presenter = this;
                this.handler.postDelayed(() -> refreshDelayed(presenter), 2000L);
            } else {
                this.refreshView();
            }
        }
    }

    /**
     * Static bridges that let lambdas and other callers reach the private refresh steps.
     */
    public static final void applyFilters(final MarketOperationPresenter marketOperationPresenter) {

        marketOperationPresenter.filterLists();
    }

    public static final void refillLists(final MarketOperationPresenter marketOperationPresenter) {

        marketOperationPresenter.refillFilteredLists();
    }

    public static final void reloadView(final MarketOperationPresenter marketOperationPresenter) {
        marketOperationPresenter.refreshView();
    }

    /**
     * Adapters that turn Kotlin Function1 values into Rx callbacks; the predicate adapters cast
     * the result to Boolean and unbox it.
     */
    private static final void onQuoteUpdate(Function1 tmp0_, Object p0) {
        tmp0_.invoke(p0);
    }
    private static final boolean isQuoteSubscribed(Function1 tmp0, Object p0) {
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }
    private static final boolean isSameSymbol(Function1 tmp0, Object p0) {
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }
    private static final void onSessionMessage(Function1 tmp0_, Object p0) {
        tmp0_.invoke(p0);
    }
    private static final boolean isRiskPlanReady(Function1 tmp0, Object p0) {
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }
    private static final void onRiskPlan(Function1 tmp0_, Object p0) {
        tmp0_.invoke(p0);

    }
    private static final void onStatusIdle(Function1 tmp0_, Object p0) {
        tmp0_.invoke(p0);

    }

    /**
     * Target of the delayed runnable posted by setSymbol.
     */
    private static final void refreshDelayed(MarketOperationPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.refreshView();
    }

    /**
     * Builds an account picker whose default is the current account in AppSettings.
     */
    public final void showChoiceDialog() {
        DialogManager.AlertDialogs.createChoiceItem(createChoiceItem -> {
            Intrinsics.checkNotNullParameter(createChoiceItem, "$this$createChoiceItem");
            // The account list is read once, when the builder runs, and both sorted lists come
            // from it.
            final List<Position> list = ApiManager.INSTANCE.getSessionManager().getAccountStorage().getAccounts();
            createChoiceItem.itemDefault(itemDefault -> {
                Intrinsics.checkNotNullParameter(itemDefault, "$this$itemDefault");

                return AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
            });
            createChoiceItem.itemsTitle(itemsTitle -> {
                Intrinsics.checkNotNullParameter(itemsTitle, "$this$itemsTitle");
                // Titles and values are sorted from the same list with the same comparator, so
                // title i names value i; compareValues puts null names first. Example: accounts
                // named B and A give titles [A, B] and values [A, B].
                final Iterable<Position> iterable = CollectionsKt.sortedWith(list, (Comparator<Position>) (first, second) ->
                        ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName()));
                final Collection<String> destination$iv$iv = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (final Position item$iv$iv : iterable) {
                    destination$iv$iv.add(item$iv$iv.getSymbolName());
                }
                return (List<String>) destination$iv$iv;
            });
            createChoiceItem.itemsValue(itemsValue -> {
                Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");

                return CollectionsKt.sortedWith(list, (Comparator<Position>) (first, second) ->
                        ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName()));
            });
            createChoiceItem.onItemClick(it -> {
                Intrinsics.checkNotNullParameter(it, "it");

                // The choice is stored in AppSettings first and then handed to the delegate, after
                // which the name is shown, the lists are refiltered and the view state is redrawn.
                AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount((Position) it);

                MarketOperationPresenter.this.marketOperationPresenter.setPosition((Position) it);
                if (getView() != null) ((MarketOperationView)getView()).showError(((Position) it).getSymbolName());
                applyFilters(MarketOperationPresenter.this);
                if (getView() != null) ((MarketOperationView)getView()).hideList();
                MarketOperationPresenter.this.updateViewState();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Companion with no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
