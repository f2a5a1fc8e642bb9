/*
 * Presenter for a screen that shows one existing order and its action buttons. selectOrder reads
 * the order and its symbol from the session cache, opens a new Order built from it in the shared
 * OrderPresenter, and fills two lists: info rows in items and the visible action items in
 * actionItems. attachView must run first, since it sets the OrderPresenter callbacks that capture
 * the view. Event-bus subscriptions from subscribeEvents refresh lists and buttons on quotes,
 * session, fill, cancel and toggle events, and unsubscribeEvents ends them. updateHotButtons and
 * checkCancelable set button visibility from the shared oldOrder and symbolInfo fields.
 */
package com.lorrerel.view.main.hotbutton;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.model.ToggleState;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.AccountCache;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.OrderCancel;
import com.lorrerel.profinanceapi.model.OrderFill;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.order.OrderPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * getView may return null here, so every view call in this class is guarded.
 */
public final class HotButtonPresenter extends BasePresenter<HotButtonView> {
    private final Context context;
    /**
     * Builds the info rows in items from the cached order, on load and on each sampled quote.
     */
    private final OrderPanelInfoMaker orderFields;
    /**
     * Shared OrderPresenter: it holds the editable order, supplies every action item and its
     * visible predicate, and reports changes through the callbacks set in attachView.
     */
    private final OrderPresenter marketPresenter;

    /**
     * Source passed to each openOrder call; selectOrder replaces it and falls back to this same
     * value when the id matches nothing.
     */
    private ActionSource hotButtonSource = ActionSource.MOB_ORDERS_HOT_BTN;

    /**
     * Holds every subscription made by subscribeEvents; unsubscribeEvents clears it, and it
     * accepts new ones afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Info rows for the view: selectOrder appends to it and each sampled quote refills it.
     */
    private final List<Object> items = new ArrayList<>();

    /**
     * Symbol of the shown order; syncSymbolAndOrder swaps in the cached instance, and
     * checkCancelable reads it for three of its checks.
     */
    private SymbolInfo symbolInfo;

    /**
     * Returns the live list itself, so the view sees later refills without a new call.
     */
    public final List<Object> getItems() {
        return this.items;
    }

    // All action items of the order panel; which of them are shown is decided when the list is rebuilt
    private final Lazy lazyActions;
    /**
     * Cached order being shown; while it is null, updateHotButtons, checkCancelable and
     * syncSymbolAndOrder return at once.
     */
    private Order oldOrder;
    /**
     * Visible subset of the lazy action list, rebuilt on load, on quantity change and on cancel of
     * this order.
     */
    private final List<ListItem<?>> actionItems = new ArrayList<>();

    public final List<ListItem<?>> getActionItems() {
        return this.actionItems;
    }

    /**
     * The OrderPresenter getters run on the first collectActions call, not here, and the same ten
     * item instances are filtered again on every rebuild.
     */
    public HotButtonPresenter(Context context, OrderPanelInfoMaker prepareOrderFields, OrderPresenter marketOperationPresenter) {
        super();
        this.context = context;
        this.orderFields = prepareOrderFields;
        this.marketPresenter = marketOperationPresenter;
        this.lazyActions = LazyKt.lazy(() -> kotlin.collections.ArraysKt.toMutableList(new ListItem[]{this.marketPresenter.getTradingOptions(), this.marketPresenter.getPointsOptions(), this.marketPresenter.getMarginOptions(), this.marketPresenter.getSellOptions(), this.marketPresenter.getMarginSellOptions(), this.marketPresenter.getLeverageOptions(), this.marketPresenter.getLeverageSelection(), this.marketPresenter.getQuantitySelection(), this.marketPresenter.getMarginSelection(), this.marketPresenter.getPointsSelection()}));
    }

    /**
     * Closes the view; used when the order, its symbol or its account is missing, on a fill of
     * this order and on margin change.
     */
    public final void showOrderNotFound() {
        HotButtonView hotButtonView = getView();
        if (hotButtonView != null) {
            hotButtonView.dismissView();
        }
    }

    /**
     * Rechecks the change-to-market button, then sets the other button from the
     * show_order_cancel_button resource alone, without the block-note condition that
     * updateHotButtons adds.
     */
    public final void updateAfterLoad() {
        checkCancelable();
        HotButtonView hotButtonView = getView();
        if (hotButtonView != null) {
            hotButtonView.setMarketDepthButtonVisible(this.context.getResources().getBoolean(com.lorrerel.cfitradex.R.bool.show_order_cancel_button));
        }
    }

    /**
     * Block state comes from the OrderPresenter's order state, not from the cached order.
     */
    private void updateHotButtons() {
        if (oldOrder == null) {
            return;
        }
        String blockReason = marketPresenter.getOrderState().getBlockReason();
        String blockNote = marketPresenter.getOrderState().getBlockNote();
        // With no block reason, the block message is cleared and cancelability is rechecked. With
        // a reason, the message is shown and the last cancelable state is kept. The cancel button
        // shows only when the resource flag is true and there is no block note. The view clears the
        // block message with showDataState and sets the cancel button with setMarketDepthButtonVisible
        // (OrderModifyFragment's names for them).
        if (blockReason == null) {
            HotButtonView hotButtonView = getView();
            if (hotButtonView != null) {
                hotButtonView.showDataState();
            }
            checkCancelable();
        } else {
            HotButtonView hotButtonView2 = getView();
            if (hotButtonView2 != null) {
                hotButtonView2.showError(blockReason);
            }
        }
        // Runs in both branches: for example, a true flag with a non-null note gives false, and a
        // true flag with a null note gives true.
        HotButtonView hotButtonView3 = getView();
        if (hotButtonView3 != null) {
            hotButtonView3.setMarketDepthButtonVisible(this.context.getResources().getBoolean(com.lorrerel.cfitradex.R.bool.show_order_cancel_button) && blockNote == null);
        }
    }

    /**
     * Checks run in a fixed order and the first failing one marks the order not cancelable and
     * stops. Only an order that passes all of them gets setCancelable(true). A missing account
     * shows the not-found state instead. Does nothing while selectOrder has found no order.
     */
    private void checkCancelable() {
        // The account is looked up by the order's account id; every check below needs it and
        // symbolInfo.
        AccountCache accountCache = ApiManager.INSTANCE.getSessionManager().getAccountCache();
        if (oldOrder == null) {
            return;
        }
        Position account = accountCache.getAccount(oldOrder.getAccountId());
        if (account == null) {
            showOrderNotFound();
            return;
        }
        // The same argument 1 goes to isPermittedFor and isAllowedForOrderType.
        if (!symbolInfo.isPermittedFor(1, account)) {
            HotButtonView hotButtonView = getView();
            if (hotButtonView != null) {
                hotButtonView.setChangeToMarketVisible(false);
            }
            return;
        }
        // An order already waiting for cancellation gets no button.
        if (oldOrder.getPriceStatus() == OrderStatus.STATUS_WAITING_CANCELLATION) {
            HotButtonView hotButtonView2 = getView();
            if (hotButtonView2 != null) {
                hotButtonView2.setChangeToMarketVisible(false);
            }
            return;
        }
        if (!symbolInfo.isOrderable(account)) {
            HotButtonView hotButtonView3 = getView();
            if (hotButtonView3 != null) {
                hotButtonView3.setChangeToMarketVisible(false);
            }
            return;
        }
        if (!symbolInfo.isAllowedForOrderType(1, account)) {
            HotButtonView hotButtonView4 = getView();
            if (hotButtonView4 != null) {
                hotButtonView4.setChangeToMarketVisible(false);
            }
            return;
        }
        // Any position id other than -1 hides the button.
        if (oldOrder.getPositionId() != -1L) {
            HotButtonView hotButtonView5 = getView();
            if (hotButtonView5 != null) {
                hotButtonView5.setChangeToMarketVisible(false);
            }
            return;
        }
        // Market orders are excluded too, so only non-market orders can reach the final true.
        if (oldOrder.isMarketOrder()) {
            HotButtonView hotButtonView6 = getView();
            if (hotButtonView6 != null) {
                hotButtonView6.setChangeToMarketVisible(false);
            }
            return;
        }
        // Once the account state is ready, only active orders stay cancelable
        if (ApiManager.INSTANCE.getSessionManager().getPerformanceManager().isSynced() && !oldOrder.isActive()) {
            HotButtonView hotButtonView7 = getView();
            if (hotButtonView7 != null) {
                hotButtonView7.setChangeToMarketVisible(false);
            }
            return;
        }
        // Reached only when all seven checks above pass.
        HotButtonView hotButtonView8 = getView();
        if (hotButtonView8 != null) {
            hotButtonView8.setChangeToMarketVisible(true);
        }
    }

    /**
     * Runs when a reconnect ends: it finds the symbol by the old symbol id and the order by the
     * old order id, both in the cache, and stores those instances so later checks see fresh data.
     * A missing symbol or order closes the view. It then reopens a new Order in the OrderPresenter
     * and refreshes the buttons.
     */
    private void syncSymbolAndOrder() {
        if (oldOrder == null) {
            return;
        }
        ConcurrentHashMap<SymbolID, SymbolInfo> symbols = ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByKey();
        SymbolInfo symbolInfo2 = symbols.get(this.symbolInfo.getSymbolId());
        if (symbolInfo2 == null) {
            showOrderNotFound();
            return;
        }
        this.symbolInfo = symbolInfo2;
        ConcurrentHashMap<Long, Order> orders = ApiManager.INSTANCE.getSessionManager().getCache().getOrdersDictionary();
        Order order4 = orders.get(Long.valueOf(this.oldOrder.getOrderId()));
        if (order4 == null) {
            showOrderNotFound();
            return;
        }
        this.oldOrder = order4;
        OrderPresenter orderPresenter = this.marketPresenter;
        orderPresenter.openOrder(new Order(this.oldOrder), this.hotButtonSource, false);
        updateHotButtons();
    }

    @Override
    public void attachView(HotButtonView fragmentActivity) {
        super.attachView(fragmentActivity);
        this.marketPresenter.setOnReset(() -> {
            fragmentActivity.scrollListToFirst();
            this.updateHotButtons();
            return Unit.INSTANCE;
        });
        // A quantity change can change which items are visible, so the full lazy list is filtered
        // again by each item's predicate before resetAdapter redraws.
        this.marketPresenter.setOnQuantityChanged(() -> {
            this.getActionItems().clear();
            List<ListItem<?>> visibleActions = new ArrayList<>();
            for (ListItem<?> action : this.collectActions()) {
                if (action.getVisible().invoke()) {
                    visibleActions.add(action);
                }
            }
            this.getActionItems().addAll(visibleActions);
            fragmentActivity.resetAdapter();
            this.updateHotButtons();
            return Unit.INSTANCE;
        });
        this.marketPresenter.setOnLeverageChanged(() -> {
            fragmentActivity.scrollListToStart();
            return Unit.INSTANCE;
        });
        // A margin change closes the view.
        this.marketPresenter.setOnMarginChanged(() -> {
            this.showOrderNotFound();
            return Unit.INSTANCE;
        });
    }

    /**
     * Entry point for the screen: ids that findById cannot match fall back to MOB_ORDERS_HOT_BTN,
     * and a missing order or symbol closes the view before any list is filled.
     */
    public final void selectOrder(Long orderId, Integer sourceId) {
        ActionSource actionSource = ActionSource.Companion.findById(sourceId);
        if (actionSource == null) {
            actionSource = ActionSource.MOB_ORDERS_HOT_BTN;
        }
        this.hotButtonSource = actionSource;
        Order order = ApiManager.INSTANCE.getSessionManager().getCache().getOrdersDictionary().get(orderId);
        if (order == null) {
            showOrderNotFound();
            return;
        }
        // Set before the symbol lookup, so it stays set even when that lookup fails.
        this.oldOrder = order;
        ConcurrentHashMap<SymbolID, SymbolInfo> symbols = ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByKey();
        SymbolInfo symbolInfo = symbols.get(this.oldOrder.getSymbolKey());
        if (symbolInfo == null) {
            showOrderNotFound();
            return;
        }
        this.symbolInfo = symbolInfo;
        OrderPresenter orderPresenter = this.marketPresenter;
        orderPresenter.openOrder(new Order(this.oldOrder), this.hotButtonSource, false);
        this.items.addAll(this.orderFields.getModifyInfos(this.oldOrder));
        List<ListItem<?>> list = this.actionItems;
        List<ListItem<?>> modifyActions = new ArrayList<>();
        for (ListItem<?> action : collectActions()) {
            if (action.getVisible().invoke()) {
                modifyActions.add(action);
            }
        }
        CollectionExtensionsKt.replaceContents(list, CollectionsKt.toMutableList(modifyActions));
        // Both calls run checkCancelable; updateHotButtons then sets the second button again,
        // adding the block-note condition.
        updateAfterLoad();
        updateHotButtons();
    }

    @Override
    public void detachView() {
        this.marketPresenter.release();
    }

    /**
     * Forces the lazy list on the first call; the cast only changes its generic type.
     */
    private final List<? extends ListItem<? extends Object>> collectActions() {
        return (List) this.lazyActions.getValue();
    }

    /**
     * Passes the cached order itself to modifyOrder; cancelOrder and closeOrder below likewise
     * pass it to updateOrder and confirmModify.
     */
    public final void editOrder() {
        OrderPresenter orderPresenter = this.marketPresenter;
        orderPresenter.modifyOrder(this.oldOrder);
    }

    public final void cancelOrder() {
        OrderPresenter orderPresenter = this.marketPresenter;
        orderPresenter.updateOrder(this.oldOrder);
    }

    public final void closeOrder() {
        OrderPresenter orderPresenter = this.marketPresenter;
        orderPresenter.confirmModify(this.oldOrder);
    }

    /**
     * Disposes all current subscriptions; a later subscribeEvents adds a fresh set.
     */
    public final void unsubscribeEvents() {
        this.disposables.clear();
    }

    /**
     * Every subscription delivers on the Android main thread, so handlers may touch the view and
     * the lists. Calling this twice without unsubscribeEvents registers each handler twice.
     */
    public final void subscribeEvents() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable<QuoteSubscribePayload> eventsOfType = EventBus.INSTANCE.eventsOfType(QuoteSubscribePayload.class);
        // Only quotes of this order's symbol, at most one refresh per 500 ms
        Observable<QuoteSubscribePayload> observeOn = eventsOfType.filter((Predicate<QuoteSubscribePayload>) quoteSubscribePayload ->
                Objects.equals(quoteSubscribePayload.getQuote().getSymbol(), this.symbolInfo))
                .sample(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        // The info rows are rebuilt from oldOrder, not from the quote payload; the quote only
        // triggers the refresh.
        compositeDisposable.add(observeOn.subscribe(quoteSubscribePayload -> {
            List<Object> items = this.getItems();
            items.clear();
            items.addAll(this.orderFields.getModifyInfos(this.oldOrder));
            HotButtonView hotButtonView = this.getView();
            if (hotButtonView != null) {
                hotButtonView.scrollInfoListToTop();
            }
            this.updateHotButtons();
            HotButtonView hotButtonView2 = this.getView();
            if (hotButtonView2 != null) {
                hotButtonView2.scrollListToEnd();
            }
        }));
        CompositeDisposable compositeDisposable2 = this.disposables;
        Observable<TypedMessage> eventsOfType2 = EventBus.INSTANCE.eventsOfType(TypedMessage.class);
        compositeDisposable2.add(eventsOfType2.observeOn(AndroidSchedulers.mainThread()).subscribe(typedMessage -> {
            this.handleSessionEvent(typedMessage);
        }));
        CompositeDisposable compositeDisposable3 = this.disposables;
        Observable<StatusIdle> eventsOfType3 = EventBus.INSTANCE.eventsOfType(StatusIdle.class);
        // When there is no block reason, idle status runs checkCancelable twice: once inside
        // updateHotButtons and once through updateCancelButtonState.
        compositeDisposable3.add(eventsOfType3.observeOn(AndroidSchedulers.mainThread()).subscribe(statusIdle -> {
            this.updateHotButtons();
            this.updateCancelButtonState();
            HotButtonView hotButtonView = this.getView();
            if (hotButtonView != null) {
                hotButtonView.scrollInfoListToTop();
            }
        }));
        CompositeDisposable compositeDisposable4 = this.disposables;
        Observable<InstrumentHolder> eventsOfType4 = EventBus.INSTANCE.eventsOfType(InstrumentHolder.class);
        // An instrument update only rechecks the change-to-market button.
        compositeDisposable4.add(eventsOfType4.observeOn(AndroidSchedulers.mainThread()).subscribe(instrumentHolder -> {
            this.updateCancelButtonState();
        }));
        CompositeDisposable compositeDisposable5 = this.disposables;
        Observable<OrderFill> eventsOfType5 = EventBus.INSTANCE.eventsOfType(OrderFill.class);
        // A fill of the shown order closes the view; the ids are compared as primitive longs.
        compositeDisposable5.add(eventsOfType5.observeOn(AndroidSchedulers.mainThread()).subscribe(orderFill -> {
            long orderId = orderFill.getOrder().getOrderId();
            if (orderId == this.oldOrder.getOrderId()) {
                this.showOrderNotFound();
            }
        }));
        CompositeDisposable compositeDisposable6 = this.disposables;
        Observable<OrderCancel> eventsOfType6 = EventBus.INSTANCE.eventsOfType(OrderCancel.class);
        // A cancel of the shown order keeps the view open: it rebuilds the visible actions,
        // reopens the cached order, which is not taken from the event, and redraws the list.
        compositeDisposable6.add(eventsOfType6.observeOn(AndroidSchedulers.mainThread()).subscribe(orderCancel -> {
            long orderId = orderCancel.getOrder().getOrderId();
            if (orderId == this.oldOrder.getOrderId()) {
                this.getActionItems().clear();
                List<ListItem<?>> visibleActions = new ArrayList<>();
                for (ListItem<?> action : this.collectActions()) {
                    if (action.getVisible().invoke()) {
                        visibleActions.add(action);
                    }
                }
                this.getActionItems().addAll(visibleActions);
                OrderPresenter orderPresenter = this.marketPresenter;
                orderPresenter.openOrder(new Order(this.oldOrder), this.hotButtonSource, false);
                this.updateHotButtons();
                HotButtonView hotButtonView = this.getView();
                if (hotButtonView != null) {
                    hotButtonView.resetAdapter();
                }
                HotButtonView hotButtonView2 = this.getView();
                if (hotButtonView2 != null) {
                    hotButtonView2.scrollListToEnd();
                }
            }
        }));
        CompositeDisposable compositeDisposable7 = this.disposables;
        Observable<ToggleState> eventsOfType7 = EventBus.INSTANCE.eventsOfType(ToggleState.class);
        // Acts only when the toggle turns off: it focuses input, scrolls to the first item and
        // refreshes the buttons.
        compositeDisposable7.add(eventsOfType7.observeOn(AndroidSchedulers.mainThread()).subscribe(toggleState -> {
            if (!toggleState.getEnabled()) {
                HotButtonView hotButtonView = this.getView();
                if (hotButtonView != null) {
                    hotButtonView.requestInputFocus();
                }
                HotButtonView hotButtonView2 = this.getView();
                if (hotButtonView2 != null) {
                    hotButtonView2.scrollListToFirst();
                }
                this.updateHotButtons();
            }
        }));
    }

    /**
     * Only two session events count: reconnect start just refreshes the buttons, and reconnect end
     * reads symbol and order again from the cache; all others are ignored.
     */
    private void handleSessionEvent(TypedMessage typedMessage) {
        ClientEvent type = typedMessage.getType();
        switch (type) {
            case CONNECTION_RECONNECT:
                updateHotButtons();
                break;
            case CONNECTION_END_OF_RECONNECT:
                syncSymbolAndOrder();
                break;
            default:
                return;
        }
    }

    /**
     * Wrapper for checkCancelable, used by the idle and instrument handlers.
     */
    private void updateCancelButtonState() {
        checkCancelable();
    }
}
