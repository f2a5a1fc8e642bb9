/*
 * Drives an order-ticket list screen for one instrument on top of a shared OrderPresenter, which
 * owns the ticket's rows and order logic while this class keeps the ticket parameters and talks to
 * the view. applyOrderParams (or changeSymbol, which feeds it) stores the parameters, looks the
 * symbol up in the session's data store, subscribes to level 1 and level 2 quotes when needed and
 * then calls refreshAll, which pushes every parameter into OrderPresenter and rebuilds the visible
 * rows. subscribeEvents ties event-bus traffic (quotes, symbol responses, session and status
 * messages) to refreshes on the main thread, and unsubscribe undoes the quote subscriptions, the
 * pending delayed refresh and the event streams. Many paths first check isOperationActive:
 * refreshAll and the quote-driven refreshes run only while it is false, and reloadSymbol,
 * reloadItems and most status handlers run only while it is true.
 */
package com.lorrerel.view.main.marketoperation.list;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.ToggleState;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.BatchCountPayload;
import com.lorrerel.profinanceapi.model.CountHolder2;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.SymbolResponsePayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.CounterState;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.order.OrderPresenter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class OrderTicketPresenter extends BasePresenter<MarketOperationListView> {

    /**
     * Routes to other screens; here it only opens the snapshot screen for the current symbol.
     */
    @NotNull
    private final MainRouter router;
    /**
     * Shared presenter that holds the ticket's rows, their visibility rules and the order state;
     * most view updates read from it.
     */
    @NotNull
    private final OrderPresenter marketOperationPresenter;

    /**
     * Null until applyOrderParams or changeSymbol finds the symbol in the data store;
     * updateActionButtons, updateTitles, changeSymbol and unsubscribe dereference it without a
     * check.
     */
    private SymbolInfo symbolInfo;
    /**
     * Limit price of the ticket, handed to OrderPresenter.placeOrder on each refresh;
     * applyOrderParams overwrites it even with null.
     */
    private Double limitPrice;
    private Double stopPrice;
    private Double trailingPrice;
    private BigDecimal quantity;
    /**
     * Kept as a TradeType but travels through applyOrderParams as its ordinal and is turned back
     * with TradeType.fromIndex.
     */
    private TradeType orderType;
    private Integer expiryType;
    private Integer durationType;
    private OffsetType orderPriceSpec;
    /**
     * Mode of the ticket: 0 makes updateOperationView dismiss the view and 1 makes it refresh the
     * layout; it starts from the first market-operation side in the feature flags, or 0.
     */
    private int operationType;
    /**
     * When 0 after applyOrderParams, updateOperationView runs; any other value only hides the
     * progress indicator.
     */
    private int pendingCount;
    /**
     * Order being edited, if any; changeSymbol clears it because an order belongs to one
     * instrument.
     */
    private Order selectedOrder;
    private boolean sendEnabled;
    /**
     * Held weakly so this presenter does not keep the fragment alive.
     */
    private WeakReference<Fragment> targetFragment;
    private ActionSource orderEntrySource;

    /**
     * Bound to the main looper, so the delayed refreshAll posted by applyOrderParams runs on the
     * UI thread.
     */
    private Handler handler;
    /**
     * Rows the adapter shows; the field is final, so getVisibleItems always hands out this same
     * list object and every rebuild changes its contents in place.
     */
    private final List<ListItem<?>> visibleItems;
    private final CompositeDisposable disposables;

    /**
     * Built on the first getItems call from twenty row objects of OrderPresenter, and that order
     * is the display order; later rebuilds only filter this fixed list by each row's visibility
     * function.
     */
    private final Lazy itemsLazy = LazyKt.lazy(new Function0<List<? extends ListItem<?>>>() {
        public final List<ListItem<?>> invoke() {
            return Arrays.<ListItem<?>>asList(marketOperationPresenter.getSideChoice(), marketOperationPresenter.getLeverageIndex(), marketOperationPresenter.getTradingOptions(), marketOperationPresenter.getPointsOptions(), marketOperationPresenter.getMarginOptions(), marketOperationPresenter.getSellOptions(), marketOperationPresenter.getMarginSellOptions(), marketOperationPresenter.getQuantityIndex(), marketOperationPresenter.getLeverageOptions(), marketOperationPresenter.getSellNumbers(), marketOperationPresenter.getLeverageSelection(), marketOperationPresenter.getQuantitySelection(), marketOperationPresenter.getBuyNumbers(), marketOperationPresenter.getMarginSelection(), marketOperationPresenter.getPointsSelection(), marketOperationPresenter.getLimitSelection(), marketOperationPresenter.getPercentSelection(), marketOperationPresenter.getShortSelection(), marketOperationPresenter.getOrderTypeSelection(), marketOperationPresenter.getExtendedOptions());
        }
    });

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }

    /**
     * Sending starts enabled and the entry source starts as the watch-list order-entry value until
     * applyOrderParams maps a real source id.
     */
    public OrderTicketPresenter(@NotNull MainRouter router, @NotNull OrderPresenter marketOperationPresenter) {
        this.router = router;
        this.marketOperationPresenter = marketOperationPresenter;
        DataPoint operationSetting = (DataPoint) kotlin.collections.CollectionsKt.firstOrNull(AppSettings.FeatureFlags.getMarketOperationSides());
        this.operationType = operationSetting != null ? operationSetting.getOperationType() : 0;
        this.orderEntrySource = ActionSource.MOB_WL_OE;
        this.sendEnabled = true;
        this.handler = new Handler(Looper.getMainLooper());
        this.visibleItems = (List) new ArrayList();
        this.disposables = new CompositeDisposable();
    }

    private final List<ListItem<?>> getItems() {
        return (List) this.itemsLazy.getValue();
    }

    // Reacts to the connection being lost and restored.
    private final void onSessionEvent(TypedMessage sessionEvent) {
        // Only delivered while an operation is active (see the filter in subscribeEvents); any
        // other message type is ignored.
        ClientEvent type = sessionEvent.getType();
        switch (type) {
            case CONNECTION_RECONNECT:
                updateSymbolDisplay();
                break;
            case CONNECTION_END_OF_RECONNECT:
                reloadSymbol();
                break;
            default:
                return;
        }
    }

    /**
     * A null note from OrderPresenter clears the view's selection, otherwise the note text is
     * shown as a message.
     */
    private final void updateSymbolDisplay() {
        String note = this.marketOperationPresenter.getState().getNote();
        if (note == null) {
            MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
            if (fragmentActivity != null) {
                fragmentActivity.clearSelection();
            }
        } else {
            MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
            if (fragmentActivity2 != null) {
                fragmentActivity2.showMessage(note);
            }
        }
    }

    /**
     * The progress indicator is shown first for every mode; for a mode other than 0 or 1 nothing
     * else changes, so the indicator stays up.
     */
    private final void updateOperationView() {
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.showProgress();
        }
        switch (this.operationType) {
            case 0:
                MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
                if (fragmentActivity2 != null) {
                    fragmentActivity2.dismissView();
                    return;
                }
                return;
            case 1:
                MarketOperationListView fragmentActivity3 = (MarketOperationListView) getView();
                if (fragmentActivity3 != null) {
                    fragmentActivity3.refreshLayout();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Runs only when no operation is active and a view is attached. Order matters: the ticket
     * parameters go into OrderPresenter through placeOrder before the rows are filtered, so each
     * row's visibility function is evaluated against that new state, and the titles are drawn last
     * from the selected operation.
     */
    private final void refreshAll() {
        Position2 position;
        if (this.marketOperationPresenter.isOperationActive() | (getView() == null)) {
            return;
        }
        updateActionButtons();
        updateSymbolInfo();
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.hideEmptyState();
        }
        // The last argument (activePosition) is false, its declared default.
        this.marketOperationPresenter.placeOrder(this.symbolInfo, this.orderEntrySource, this.limitPrice, this.quantity, this.orderType, this.durationType, Integer.valueOf(this.operationType), this.expiryType, this.stopPrice, this.trailingPrice, this.orderPriceSpec, this.selectedOrder, this.sendEnabled, false);
        MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
        if (fragmentActivity2 != null) {
            position = this.marketOperationPresenter.getOperation();
            // Only an Order operation is shown; any other Position2 is passed on as null.
            fragmentActivity2.updateOrderInfo(position instanceof Order ? (Order) position : null);
        }
        List<ListItem<?>> shownItems = new ArrayList<>();
        for (ListItem<?> item : getItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                shownItems.add(item);
            }
        }
        CollectionExtensionsKt.replaceContents(this.visibleItems, new ArrayList<>(shownItems));
        MarketOperationListView fragmentActivity3 = (MarketOperationListView) getView();
        if (fragmentActivity3 != null) {
            fragmentActivity3.resetAdapter();
        }
        updateSymbolDisplay();
        updateTitles();
    }

    /**
     * Both buttons need an active level 1 quote subscription. Java binds | and & tighter than &&,
     * so the market button shows when (flag is not -1 or max delay is above 0) and subscribed, and
     * the depth button only when flag is -1 and max delay is above 0 and subscribed. Example: flag
     * -1, delay 3, subscribed gives both buttons; flag 0, delay 0, subscribed gives only the
     * market button.
     */
    private final void updateActionButtons() {
        boolean depthButtonVisible;
        short subscriptionState = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().getSubscriptionFlag(this.symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1);
        int subscriptionCount = ApiManager.INSTANCE.getSessionManager().getQuoteUpdater().getMaxDelayPeriod(this.symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1);
        boolean isSubscribed = ApiManager.INSTANCE.getSessionManager().getQuoteUpdater().isSubscribed(this.symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1);
        boolean changeToMarketVisible = Boolean.valueOf((subscriptionState != -1) | (subscriptionCount > 0) && isSubscribed).booleanValue();
        if (Boolean.valueOf((subscriptionState == -1) & (subscriptionCount > 0) && isSubscribed).booleanValue()) {
            depthButtonVisible = true;
        } else {
            depthButtonVisible = false;
        }
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.setChangeToMarketVisible(changeToMarketVisible);
        }
        MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.setMarketDepthButtonVisible(depthButtonVisible);
        }
        CounterState state = ApiManager.INSTANCE.getSessionManager().getSnapshotManager().getAvailableSnapshotRequests();
        MarketOperationListView fragmentActivity3 = (MarketOperationListView) getView();
        if (fragmentActivity3 != null) {
            boolean loading;
            // Enabled and Unlimited snapshot counters pass true to setLoading; any other counter
            // state, such as Disabled, passes false.
            if ((state instanceof CounterState.Enabled) || (state instanceof CounterState.Unlimited)) {
                loading = true;
            } else {
                loading = false;
            }
            fragmentActivity3.setLoading(loading);
        }
    }

    private final void updateSymbolInfo() {
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.showMarketInfo(this.symbolInfo.getSymbolId());
        }
    }

    /**
     * Formats bid and ask for the selected operation into the two button texts, with the forex
     * flag deciding their layout, and sends the spread in ticks through showError. A null spread,
     * or a formatter result of null, falls back to the no-value string; a spread of 12 ticks is
     * shown as "12" with zero decimals.
     */
    private final void updateTitles() {
        String spreadText;
        // The arguments after the price take their declared defaults.
        String bidText = this.symbolInfo.formatPrice(this.symbolInfo.getPrimaryCalc().getBidPriceForRequest(this.marketOperationPresenter.getSelectedOperation()));
        String askText = this.symbolInfo.formatPrice(this.symbolInfo.getPrimaryCalc().getPriceForRequest(this.marketOperationPresenter.getSelectedOperation()));
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.setButtonEnabled(bidText, this.symbolInfo.isForex());
        }
        MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.setInfoText(askText, this.symbolInfo.isForex());
        }
        Long spreadTicks = TradeExtensionsKt.getSpreadTicks(this.symbolInfo, this.marketOperationPresenter.getSelectedOperation());
        MarketOperationListView fragmentActivity3 = (MarketOperationListView) getView();
        if (fragmentActivity3 != null) {
            if (spreadTicks != null) {
                spreadText = NumberFormatter.formatNumber(spreadTicks.longValue(), 0);
                if (spreadText == null) {
                    spreadText = AppResources.StringResources.getString(R.string.no_value_one);
                }
            } else {
                spreadText = AppResources.StringResources.getString(R.string.no_value_one);
            }
            fragmentActivity3.showError(spreadText);
        }
    }

    /**
     * Used after a reconnect finishes: it looks the symbol up again in the data store, subscribes
     * again to both quote levels, hands the looked-up object to OrderPresenter and rebuilds rows
     * and titles. Does nothing while no operation is active.
     */
    private final void reloadSymbol() {
        if (this.marketOperationPresenter.isOperationActive()) {
            SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataStore().getSymbolInfos().get(this.symbolInfo.getSymbolId());
            if (symbolInfo == null) {
                // The symbol has left the data store; the current symbolInfo is kept and only the
                // view is scrolled.
                onSymbolUnavailable();
                return;
            }
            this.symbolInfo = symbolInfo;
            SubscriptionManager2 subscriptionManager = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager();
            // Quotes (level 1) and depth (level 2) for the symbol; no count is passed.
            subscriptionManager.subscribeLevel1(this.symbolInfo.getSymbolId(), this, null);
            subscriptionManager = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager();
            subscriptionManager.subscribeLevel2(this.symbolInfo.getSymbolId(), this, null);
            this.marketOperationPresenter.setSymbolInfo(this.symbolInfo);
            reloadItems();
            updateSymbolDisplay();
        }
    }

    /**
     * Unlike refreshAll this needs an active operation and does not call placeOrder; it clears the
     * market operation's labels before the rows are refiltered, then redraws the note and titles.
     */
    private final void reloadItems() {
        if (this.marketOperationPresenter.isOperationActive()) {
            this.marketOperationPresenter.getMarketOperation().clearLabels();
            this.visibleItems.clear();
            List<ListItem<?>> shownItems = new ArrayList<>();
            for (ListItem<?> item : getItems()) {
                if ((Boolean) item.getVisible().invoke()) {
                    shownItems.add(item);
                }
            }
            this.visibleItems.addAll(shownItems);
            MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
            if (fragmentActivity != null) {
                fragmentActivity.resetAdapter();
            }
            updateSymbolDisplay();
            updateTitles();
        }
    }

    public final void onSymbolUnavailable() {
        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
        if (fragmentActivity != null) {
            fragmentActivity.scrollInfoListToTop();
        }
    }

    /**
     * Only acts when the data store knows the new id and it differs from the current symbol, so
     * choosing the same symbol again costs nothing. Requires a current symbolInfo, whose
     * subscriptions are dropped first; the current ticket parameters are then replayed through
     * applyOrderParams for the new symbol, which subscribes and refreshes.
     */
    public final void changeSymbol(@NotNull SymbolID symbolId) {
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataStore().getSymbolInfos().get(symbolId);
        if (symbolInfo != null && !Objects.equals(this.symbolInfo, symbolInfo)) {
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(this.symbolInfo.getSymbolId(), this);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel2(this.symbolInfo.getSymbolId(), this);
            this.symbolInfo = symbolInfo;
            this.selectedOrder = null;
            this.marketOperationPresenter.buildSizeState();
            // Passing null for the order keeps this.selectedOrder, which was just set to null, so
            // the new symbol starts without an order.
            applyOrderParams(this.symbolInfo.getSymbolId().toString(), this.orderEntrySource.getId(), this.limitPrice, this.quantity, this.orderType != null ? Integer.valueOf(this.orderType.ordinal()) : null, Integer.valueOf(this.operationType), this.expiryType, this.durationType, Integer.valueOf(this.pendingCount), this.selectedOrder, this.stopPrice, this.trailingPrice, this.orderPriceSpec, this.sendEnabled);
        }
    }

    /**
     * Registers callbacks on OrderPresenter that capture this view; they are replaced on the next
     * attach but not removed here.
     */
    @Override
    public void attachView(@NotNull MarketOperationListView view) {
        super.attachView(view);
        this.marketOperationPresenter.setOnQuantityChanged(() -> {
            view.scrollListToFirst();
            Function1<Unit, Unit> updateListener = this.marketOperationPresenter.getTickListener();
            if (updateListener != null) {
                updateListener.invoke(Unit.INSTANCE);
            }
            updateSymbolDisplay();
            return Unit.INSTANCE;
        });
        // Rebuilds the visible rows the same way reloadItems does, but without the
        // active-operation check or clearing labels.
        this.marketOperationPresenter.setOnReset(() -> {
            getVisibleItems().clear();
            List<ListItem<?>> shownItems = new ArrayList<>();
            for (ListItem<?> item : getItems()) {
                if ((Boolean) item.getVisible().invoke()) {
                    shownItems.add(item);
                }
            }
            getVisibleItems().addAll(shownItems);
            view.resetAdapter();
            Function1<Unit, Unit> updateListener = this.marketOperationPresenter.getTickListener();
            if (updateListener != null) {
                updateListener.invoke(Unit.INSTANCE);
            }
            updateSymbolDisplay();
            return Unit.INSTANCE;
        });
        this.marketOperationPresenter.setOnInputChanged(() -> {
            view.requestInputFocus();
            return Unit.INSTANCE;
        });
        this.marketOperationPresenter.setOnMarginChanged(() -> {
            onSymbolUnavailable();
            return Unit.INSTANCE;
        });
        // Any nonzero type refreshes the layout, while updateOperationView does that only for 1;
        // the stored type is what the next placeOrder and applyOrderParams replay use.
        this.marketOperationPresenter.setOnPercentSelected(selectedType -> {
            int type = ((Number) selectedType).intValue();
            if (type == 0) {
                view.dismissView();
            } else {
                view.refreshLayout();
            }
            this.operationType = type;
            Function1<Unit, Unit> updateListener = this.marketOperationPresenter.getTickListener();
            if (updateListener != null) {
                updateListener.invoke(Unit.INSTANCE);
            }
            updateSymbolDisplay();
            view.scrollListToFirst();
            return Unit.INSTANCE;
        });
        // A typed limit or stop price redraws the ticket's rows, as a typed quantity does.
        this.marketOperationPresenter.setOnLeverageChanged(() -> {
            view.scrollListToFirst();
            return Unit.INSTANCE;
        });
    }

    /**
     * Stores the ticket parameters and then shows them. Limit, stop and trailing prices, quantity,
     * price spec, order type and duration are always overwritten, even with null, while operation
     * type, expiry, pending count and existing order keep their previous values when null. An
     * unknown source id becomes MOB_OTHER. The parameters are stored before the symbol lookup, so
     * an unknown symbol still leaves them in place and only triggers onSymbolUnavailable.
     */
    public final void applyOrderParams(@NotNull String symbolIdString, int orderEntrySource, @Nullable Double price, @Nullable BigDecimal quantity, @Nullable Integer orderType, @Nullable Integer operationType, @Nullable Integer expiryType, @Nullable Integer durationType, @Nullable Integer pendingCount, @Nullable Order existingOrder, @Nullable Double stopPrice, @Nullable Double trailingPrice, @Nullable OffsetType orderPriceSpec, boolean sendEnabled) {
        ActionSource fromId = ActionSource.Companion.findById(orderEntrySource);
        if (fromId == null) {
            fromId = ActionSource.MOB_OTHER;
        }
        this.orderEntrySource = fromId;
        this.limitPrice = price;
        this.stopPrice = stopPrice;
        this.trailingPrice = trailingPrice;
        this.quantity = quantity;
        this.orderPriceSpec = orderPriceSpec;
        TradeType tradeType = null;
        if (orderType != null) {
            tradeType = TradeType.Companion.fromIndex(orderType.intValue());
        }
        this.orderType = tradeType;
        this.durationType = durationType;
        this.operationType = operationType != null ? operationType.intValue() : this.operationType;
        this.expiryType = expiryType == null ? this.expiryType : expiryType;
        this.pendingCount = pendingCount != null ? pendingCount.intValue() : this.pendingCount;
        this.selectedOrder = existingOrder == null ? this.selectedOrder : existingOrder;
        this.sendEnabled = sendEnabled;
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataStore().getSymbolInfos().get(new SymbolID(symbolIdString));
        if (symbolInfo == null) {
            onSymbolUnavailable();
            return;
        }
        this.symbolInfo = symbolInfo;
        // Without a level 1 subscription there are no prices yet: the empty state is shown, both
        // levels are subscribed and refreshAll waits 2000 ms for data; unsubscribe removes that
        // pending refresh.
        if (!ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().isSubscribedLevel1(this.symbolInfo.getSymbolId())) {
            MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
            if (fragmentActivity != null) {
                fragmentActivity.showEmptyState();
            }
            SubscriptionManager2 subscriptionManager = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager();
            subscriptionManager.subscribeLevel1(this.symbolInfo.getSymbolId(), this, null);
            subscriptionManager = ApiManager.INSTANCE.getSessionManager().getSubscriptionManager();
            subscriptionManager.subscribeLevel2(this.symbolInfo.getSymbolId(), this, null);
            this.handler.postDelayed(() -> refreshAll(), 2000L);
        } else {
            refreshAll();
        }
        // Example: a pending count of 0 with operation type 0 shows progress and then dismisses
        // the view; a pending count of 2 only hides progress.
        if (this.pendingCount == 0) {
            updateOperationView();
            return;
        }
        MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.hideProgress();
        }
    }

    public final void setTargetFragment(@NotNull WeakReference<Fragment> targetFragment) {
        this.targetFragment = targetFragment;
    }

    /**
     * Only OrderPresenter is released here; quote subscriptions, the delayed refresh and the event
     * streams stay until unsubscribe is called.
     */
    @Override
    public void detachView() {
        this.marketOperationPresenter.release();
    }

    @NotNull
    public final List<ListItem<?>> getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Does nothing unless the current operation is an Order.
     */
    public final void refreshOrder() {
        Order selectedOrder = this.marketOperationPresenter.getOperation() instanceof Order ? (Order) this.marketOperationPresenter.getOperation() : null;
        if (selectedOrder != null) {
            // The instrument is stored as the last one (confirm = true, the default).
            this.marketOperationPresenter.confirmOrder(selectedOrder, true);
        }
    }

    /**
     * Each order delivered by OrderPresenter is shown in the view and the info list is scrolled to
     * its top; the view is fetched on each call, so a detached view is skipped.
     */
    public final void bindOrderListener() {
        this.marketOperationPresenter.prepareOrder(order -> {
            MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
            if (fragmentActivity != null) {
                fragmentActivity.showOrderInfo((Order) order);
            }
            MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
            if (fragmentActivity2 != null) {
                fragmentActivity2.scrollInfoListToTop();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A Disabled snapshot counter means no requests are left, so an alert with the limit message
     * is shown instead of routing; otherwise the snapshot screen opens for OrderPresenter's
     * symbol, which can differ from this.symbolInfo.
     */
    public final void onOrderButtonClicked() {
        if (ApiManager.INSTANCE.getSessionManager().getSnapshotManager().getAvailableSnapshotRequests() instanceof CounterState.Disabled) {
            DialogManager.AlertDialogs.createAlert(builder -> {
                AlertDialogBuilder.message$default((AlertDialogBuilder) builder, false, host -> AppResources.StringResources.getString(R.string.fragment_snapshot_request_reached), 1, null);
                return Unit.INSTANCE;
            });
        } else {
            this.router.openSnapshot(this.marketOperationPresenter.getSymbolInfo().getSymbolId());
        }
    }

    /**
     * Each call adds nine more subscriptions to the same CompositeDisposable, so calling it twice
     * without unsubscribe in between would run every handler twice. Filters run on the emitting
     * thread and handlers on the main thread.
     */
    public final void subscribeEvents() {
        // Level 1 quotes for the current symbol are debounced by 300 ms, so a burst of ticks gives
        // a single refresh once the stream is quiet for 300 ms.
        this.disposables.add(EventBus.instance.eventsOfType(QuoteSubscribePayload.class)
                .filter(payload -> this.symbolInfo != null)
                .filter(payload -> Objects.equals(payload.getQuote().getSymbol(), this.symbolInfo))
                .filter(payload -> payload.getSubscribeLevel() == QuoteLevel.QUOTE_LEVEL1)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> {
                    if (!this.marketOperationPresenter.isOperationActive()) {
                        refreshAll();
                    }
                }));
        // A symbol response refreshes only for a matching id, when no operation is active and when
        // its status is not -1.
        this.disposables.add(EventBus.instance.eventsOfType(SymbolResponsePayload.class)
                .filter(payload -> this.symbolInfo != null)
                .filter(payload -> payload.getSymbolId().matches(this.symbolInfo.getSymbolId()))
                .filter(payload -> !this.marketOperationPresenter.isOperationActive())
                .filter(payload -> payload.getResponse().getStatus() != -1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> refreshAll()));
        // While an operation is active, this status redraws titles, quotes and note and switches
        // the view to its data state.
        this.disposables.add(EventBus.instance.eventsOfType(StatusEmpty.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (this.marketOperationPresenter.isOperationActive()) {
                        updateTitles();
                        this.marketOperationPresenter.updateQuotes();
                        updateSymbolDisplay();
                        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
                        if (fragmentActivity != null) {
                            fragmentActivity.showDataState();
                        }
                    }
                }));
        // Reacts only when the toggle turns off while an operation is active.
        this.disposables.add(EventBus.instance.eventsOfType(ToggleState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(toggleState -> {
                    if (!toggleState.getEnabled() && this.marketOperationPresenter.isOperationActive()) {
                        MarketOperationListView fragmentActivity = (MarketOperationListView) getView();
                        if (fragmentActivity != null) {
                            fragmentActivity.requestInputFocus();
                        }
                        MarketOperationListView fragmentActivity2 = (MarketOperationListView) getView();
                        if (fragmentActivity2 != null) {
                            fragmentActivity2.scrollListToFirst();
                        }
                        updateSymbolDisplay();
                    }
                }));
        this.disposables.add(EventBus.instance.eventsOfType(CountHolder2.class)
                .filter(count -> this.symbolInfo != null && this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> updateActionButtons()));
        this.disposables.add(EventBus.instance.eventsOfType(TypedMessage.class)
                .filter(sessionEvent -> this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionEvent -> onSessionEvent(sessionEvent)));
        // Two subscriptions take RiskPlanHolder, so each such event both refreshes the selected
        // leverage and rebuilds the rows.
        this.disposables.add(EventBus.instance.eventsOfType(RiskPlanHolder.class)
                .filter(riskPlan -> this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(riskPlan -> this.marketOperationPresenter.refreshSelectedLeverage()));
        this.disposables.add(EventBus.instance.eventsOfType(StatusIdle.class)
                .filter(status -> this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> reloadItems()));
        this.disposables.add(EventBus.instance.eventsOfType(BatchCountPayload.class)
                .filter(payload -> this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> reloadItems()));
        this.disposables.add(EventBus.instance.eventsOfType(RiskPlanHolder.class)
                .filter(riskPlan -> this.marketOperationPresenter.isOperationActive())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(riskPlan -> reloadItems()));
    }

    /**
     * Requires a symbolInfo, since both quote levels are dropped for it.
     * removeCallbacksAndMessages(null) drops the pending delayed refresh, and clear disposes the
     * streams but keeps the container usable, so subscribeEvents can be called again.
     */
    public final void unsubscribe() {
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel1(this.symbolInfo.getSymbolId(), this);
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribeLevel2(this.symbolInfo.getSymbolId(), this);
        this.handler.removeCallbacksAndMessages(null);
        this.disposables.clear();
    }
}
