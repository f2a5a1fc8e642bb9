/*
 * Runs a multi-step order entry screen. It tracks the current step and its 1-based index, rebuilds
 * the list of visible items the view renders from the OrderEntry object for that step, and then
 * refreshes the title, the progress display and the buttons. setupOrder must run first to set the
 * symbol and submit the order. attachView wires OrderEntry's callbacks to the view, and detachView
 * clears them. onStart2 subscribes to event bus types and to quote levels for the symbol, and
 * onStop releases them, so the two form a pair; next and back move between steps through
 * OrderStep, where volume type 1 skips the price step.
 */
package com.lorrerel.investing.ui.orderentry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.AccountOperationPayload;
import com.lorrerel.profinanceapi.model.BatchCountPayload;
import com.lorrerel.profinanceapi.model.MessageHolderD;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderEntryPresenter extends BasePresenter<OrderEntryView> {
    /**
     * Null until setupOrder runs, and while it is null the quote subscribe and unsubscribe helpers
     * do nothing. The symbol-changed listener replaces it later.
     */
    private SymbolID symbolId;
    private Integer sourceId;

    private final Router router;
    private final AccountMenuPresenter presenterHeader;
    private final OrderEntry orderPresenter;

    /**
     * The list the view gets from getMarketObjects. The field is final and refilled in place, so
     * the reference the view holds always sees the current items.
     */
    private final List<ListItem<?>> marketObjects;
    private final CompositeDisposable disposables;

    /**
     * The current step and its 1-based position for the progress display. Every step change
     * updates both together, starting from STEP_QUANTITY and 1.
     */
    private OrderStep step;
    private int stepIndex;

    /**
     * Picks the items for the current step: 12 for quantity, 10 for price and 5 for send, all with
     * header, symbol and footer. Callers then drop the items whose visible function returns false.
     * step is never null, because the constructor sets it and nextStep and prevStep always return
     * a constant.
     */
    private List<ListItem<?>> buildMarketObjects() {
        switch (step) {
            case STEP_QUANTITY:
                return CollectionsKt.listOf(orderPresenter.getHeaderItem(),
                                        orderPresenter.getSymbolItem(),
                                        orderPresenter.getQuantityItem(),
                                        orderPresenter.getQuantityDetailsItem(),
                                        orderPresenter.getQuantityLimitsItem(),
                                        orderPresenter.getOrderValueItem(),
                                        orderPresenter.getMarginItem(),
                                        orderPresenter.getStopLossItem(),
                                        orderPresenter.getTakeProfitItem(),
                                        orderPresenter.getValidityItem(),
                                        orderPresenter.getCommissionItem(),
                                        orderPresenter.getFooterItem());

            case STEP_PRICE:
                return CollectionsKt.listOf(orderPresenter.getHeaderItem(),
                        orderPresenter.getSymbolItem(),
                        orderPresenter.getOrderTypeItem(),
                        orderPresenter.getPriceItem(),
                        orderPresenter.getPriceDetailsItem(),
                        orderPresenter.getStopLossItem(),
                        orderPresenter.getTakeProfitItem(),
                        orderPresenter.getValidityItem(),
                        orderPresenter.getCommissionItem(),
                        orderPresenter.getFooterItem());

            case STEP_SEND:
            default:
                return CollectionsKt.listOf(orderPresenter.getHeaderItem(),
                        orderPresenter.getSymbolItem(),
                        orderPresenter.getSummaryItem(),
                                        orderPresenter.getConfirmItem(),
                                        orderPresenter.getFooterItem());

        }
    }

    private void updateStepCount() {
        // For example, volume type 1 gives 2 steps, so after the first advance the view shows step
        // 2 of 2.
        int count = OrderStep.Companion.countSteps(orderPresenter.getOrderSettings().getVolumeType());

        OrderEntryView v = getView();
        if (v != null) {
            v.showStepProgress(stepIndex, count);
        }
    }

    private void updateButtons() {
        // Quantity and price show a continue button. The last step shows the send button, or the
        // secondary variant for a secondary order.
        switch (step) {
            case STEP_QUANTITY:
            case STEP_PRICE: {
                OrderEntryView v = getView();
                if (v != null) {
                    v.showContinueButton();
                }
                break;
            }

            case STEP_SEND: {
                if (orderPresenter.getOrderSettings().isSecondary()) {
                    OrderEntryView v = getView();
                    if (v != null) {
                        v.showSecondarySendButton();
                    }
                } else {
                    OrderEntryView v = getView();
                    if (v != null) {
                        v.showSendButton();
                    }
                }

                break;
            }
        }
    }

    private void registerBusEvents() {
        // Reads the field once, so the null check and both calls use the same symbol.
        SymbolID symbolId = this.symbolId;
        if (symbolId != null) {
            // Subscribes this presenter to level 1 and level 3 quotes for the symbol; the trailing
            // null and 8 leave the remaining argument at its default.
            SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(),
                    this, symbolId, QuoteLevel.QUOTE_LEVEL1, null, 8, null);
            SubscriptionManager2.subscribe$default(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(),
                    this, symbolId, QuoteLevel.QUOTE_LEVEL3, null, 8, null);
        }
    }

    private void unregisterBusEvents() {
        SymbolID symbolId = this.symbolId;
        if (symbolId != null) {
            // Must use the same symbol that was subscribed, which is why the symbol-changed
            // listener calls this before it overwrites symbolId.
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbolId, QuoteLevel.QUOTE_LEVEL1);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().unsubscribe(this, symbolId, QuoteLevel.QUOTE_LEVEL3);
        }
    }

    private void updateTitle() {
        // Secondary orders take the secondary label. A null label hides the title rather than
        // showing an empty one.
        String label = this.orderPresenter.getOrderSettings().isSecondary() ? this.orderPresenter.getSecondaryLabel() :
                this.orderPresenter.getPrimaryLabel();

        if (label == null) {
            OrderEntryView v = getView();
            if (v != null) {
                v.hideTitle();
            }
        } else {
            OrderEntryView v = getView();
            if (v != null) {
                v.showTitle(label);
            }
        }
    }

    private void setStep(OrderStep value) {
        // Keeps OrderEntry's step in line with this one, then notifies OrderEntry only when the
        // new step is quantity.
        step = value;
        orderPresenter.setStep(value);
        onQuantityStepEntered();
    }

    private void advanceStep() {
        // The index rises before the step changes. With volume type 0 the path is quantity 1,
        // price 2, send 3; with type 1 it is quantity 1, send 2.
        stepIndex++;

        setStep(step.nextStep(orderPresenter.getOrderSettings().getVolumeType()));
        List<ListItem<?>> marketObjects = this.marketObjects;
        // Visibility is checked at this moment, so an item that becomes visible later appears only
        // at the next rebuild.
        final List<ListItem<?>> newMarketObjects = buildMarketObjects();
        List<ListItem<?>> visibleItems = new ArrayList<>();
        for (ListItem<?> item : newMarketObjects) {
            if ((Boolean) item.getVisible().invoke()) {
                visibleItems.add(item);
            }
        }
        CollectionExtensionsKt.replaceContents(marketObjects,
                CollectionsKt.toMutableList(visibleItems));
        OrderEntryView v = getView();
        if (v != null) {
            v.notifyItemsChanged();
        }

        // Title, progress and buttons are refreshed after the item list, so they reflect the new
        // step.
        updateTitle();

        updateStepCount();
        updateButtons();
        OrderEntryView v1 = getView();
        if (v1 != null) {
            v1.updateControls();
        }
    }

    private void onQuantityStepEntered() {
        // Called from setStep and from StatusEmpty and MessageHolderD events, but acts only on the
        // quantity step.
        if (this.step == OrderStep.STEP_QUANTITY) {
            this.orderPresenter.onQuantityStepShown();
        }
    }

    private void onQuantityStepLeft() {
        // Called for QuoteSubscribePayload events, and acts only on the quantity step.
        if (this.step == OrderStep.STEP_QUANTITY) {
            this.orderPresenter.onQuoteUpdated();
        }
    }

    private void maybeGoBack() {
        // On the price step with volume type 1, a step that type skips, this goes back. prevStep
        // from price gives quantity, and stepIndex drops by one.
        if (this.step == OrderStep.STEP_PRICE && this.orderPresenter.getOrderSettings().getVolumeType() == 1) {
            this.onBackPressed();
        }
    }

    public final void setupOrder(OrderEntryType orderEntryType,
                                 final SymbolID symbolId, final Integer presetQuantity,
                                 final BigDecimal presetPrice,
                                 Integer sourceId,
                                 final Integer actionSourceId) {
        Intrinsics.checkNotNullParameter(orderEntryType, "orderEntryType");
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        // Both fields are stored before the cache lookup, so they are kept even when the symbol
        // has no cached info. In that case no item list is built and the view is not touched.
        this.symbolId = symbolId;
        this.sourceId = sourceId;
        SymbolInfo info = (SymbolInfo)ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(symbolId);
        if (info != null) {
            this.presenterHeader.setSymbol(info);
            // When findById gives null, MOB_INV_OTHER is passed instead.
            ActionSource actionSource = ActionSource.Companion.findById(actionSourceId);
            // The nulls, sendImmediately false and stdMOperations true are submitOrder's defaults
            this.orderPresenter.submitOrder(orderEntryType, info,
                    actionSource == null ? ActionSource.MOB_INV_OTHER : actionSource,
                    null, presetPrice, null, presetQuantity,
                    null, null, sourceId, null, false,
                    true);
            this.orderPresenter.setInitialized(true);
            // Same rebuild as in advanceStep: keep the items visible now and refill the shared
            // list in place, after the order has been submitted and marked initialized.
            List<ListItem<?>> marketObjects = this.marketObjects;
            final List<ListItem<?>> newMarketObjects = buildMarketObjects();
            List<ListItem<?>> visibleItems = new ArrayList<>();
            for (ListItem<?> item : newMarketObjects) {
                if ((Boolean) item.getVisible().invoke()) {
                    visibleItems.add(item);
                }
            }
            CollectionExtensionsKt.replaceContents(marketObjects, CollectionsKt.toMutableList(visibleItems));
            this.updateStepCount();
            this.updateButtons();
            OrderEntryView v1 = this.getView();
            if (v1 != null) {
                v1.notifyItemsChanged();
            }
            OrderEntryView v2 = this.getView();
            if (v2 != null) {
                v2.updateControls();
            }

            this.updateTitle();
        }
    }

    @Override
    public void attachView(final OrderEntryView view) {
        // The listeners below call this captured view directly rather than through
        // getView, so they must be cleared when it detaches.
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Rebuilds the visible list whenever OrderEntry reports changed items. This path clears
        // and adds to the list directly, then tells OrderEntry the items were updated.
        this.orderPresenter.setOnItemsChangedListener((Function0)(new Function0() {
            public final void handle() {
                marketObjects.clear();
                List<ListItem<?>> visibleItems = new ArrayList<>();
                for (ListItem<?> item : buildMarketObjects()) {
                    if ((Boolean) item.getVisible().invoke()) {
                        visibleItems.add(item);
                    }
                }
                marketObjects.addAll(visibleItems);
                view.notifyItemsChanged();
                updateTitle();
                orderPresenter.onItemsUpdated();
            }

            public Object invoke() {
                this.handle();
                return Unit.INSTANCE;
            }
        }));
        this.orderPresenter.setOnRefreshListener((Function0)(new Function0() {
            public final void handle() {
                view.updateControls();
            }

            public Object invoke() {
                this.handle();
                return Unit.INSTANCE;
            }
        }));
        this.orderPresenter.setOnHeaderChangedListener((Function0)(new Function0() {
            public final void handle() {
                updateTitle();
                view.refreshHeader();
            }

            public Object invoke() {
                this.handle();
                return Unit.INSTANCE;
            }
        }));
        this.orderPresenter.setOnTitleChangedListener((Function0)(new Function0() {
            public final void handle() {
                updateTitle();
                orderPresenter.onItemsUpdated();
            }

            public Object invoke() {
                this.handle();
                return Unit.INSTANCE;
            }
        }));
        // The volume type changes the number of steps, so the progress is redrawn; stepIndex is
        // left unchanged.
        this.orderPresenter.setOnVolumeTypeChangedListener((Function1)(new Function1() {
            public final void handle(int volumeType) {
                updateStepCount();
                updateTitle();
                view.onVolumeTypeChanged();
                orderPresenter.onItemsUpdated();
            }

            public Object invoke(Object arg) {
                this.handle(((Number)arg).intValue());
                return Unit.INSTANCE;
            }
        }));
        this.orderPresenter.setOnSymbolChangedListener((Function1)(new Function1() {
            public final void handle(SymbolInfo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Unsubscribes before symbolId changes, because unregisterBusEvents reads the
                // field. Doing it afterwards would leave the old symbol's quotes subscribed.
                unregisterBusEvents();
                symbolId = it.getSymbolId();
                registerBusEvents();
                Function0 handler = orderPresenter.getOnDataChangedListener();
                if (handler != null) {
                    handler.invoke();
                }

                updateTitle();
            }

            public Object invoke(Object arg) {
                this.handle((SymbolInfo)arg);
                return Unit.INSTANCE;
            }
        }));
        // Closes the screen the same way back does on the quantity step, dropping the result
        // listener before popping the back stack.
        this.orderPresenter.setOnCloseListener((Function0)(new Function0() {
            public final void handle() {
                orderPresenter.setResultListener((Function1)null);
                FragmentNavigator.popBackStack$default((FragmentNavigator) router, 1, 0, 2, null);
            }

            public Object invoke() {
                this.handle();
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-applies the cached symbol to the header each time the screen starts, and does nothing
        // if the cache has no entry.
        SymbolInfo info = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(symbolId);
        if (info != null) {
            presenterHeader.setSymbol(info);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each listener set in attachView is reset here, together with the error message and the
        // result listener, so none of them keeps calling the detached view.
        this.orderPresenter.setOnHeaderChangedListener((Function0)null);
        this.orderPresenter.setOnRefreshListener((Function0)null);
        this.orderPresenter.setOnItemsChangedListener((Function0)null);
        this.orderPresenter.setOnTitleChangedListener((Function0)null);
        this.orderPresenter.setOnVolumeTypeChangedListener((Function1)null);
        this.orderPresenter.setOnSymbolChangedListener((Function1)null);
        this.orderPresenter.setErrorMessage((String)null);
        this.orderPresenter.setOnCloseListener((Function0)null);
        this.orderPresenter.setResultListener((Function1)null);
    }

    public final List<ListItem<?>> getMarketObjects() {
        return this.marketObjects;
    }

    public final void onNextPressed() {
        // On the last step this tries to place the order. If buildOrder returns null, nothing is
        // sent and the step stays. On earlier steps it moves forward.
        if (step == OrderStep.STEP_SEND) {
            Order order = orderPresenter.buildOrder();
            if (order != null) {
                this.orderPresenter.placeOrder(order);
            }
        } else {
            advanceStep();
        }
    }

    public final void onBackPressed() {
        // Back from the first step leaves the screen; from a later step it moves one step back.
        if (step == OrderStep.STEP_QUANTITY) {
            this.orderPresenter.setResultListener((Function1)null);
            FragmentNavigator.popBackStack$default((FragmentNavigator) this.router, 1, 0, 2, null);
        } else {
            // Mirrors advanceStep and also runs OrderEntry's refresh callback after the items
            // change. For example, volume type 1 goes from send at 2 straight to quantity at 1.
            --stepIndex;
            setStep(step.prevStep(orderPresenter.getOrderSettings().getVolumeType()));
            List<ListItem<?>> marketObjects = this.marketObjects;
            final List<ListItem<?>> newMarketObjects = buildMarketObjects();
            List<ListItem<?>> visibleItems = new ArrayList<>();
            for (ListItem<?> item : newMarketObjects) {
                if ((Boolean) item.getVisible().invoke()) {
                    visibleItems.add(item);
                }
            }
            CollectionExtensionsKt.replaceContents(marketObjects, CollectionsKt.toMutableList(visibleItems));
            OrderEntryView v = this.getView();
            if (v != null) {
                v.notifyItemsChanged();
            }

            Function1<Unit, Unit> callback = this.orderPresenter.getRefreshCallback();
            if (callback != null) {
                callback.invoke(Unit.INSTANCE);
            }

            this.updateTitle();
            this.updateStepCount();
            this.updateButtons();
            OrderEntryView v1 = this.getView();
            if (v1 != null) {
                v1.updateControls();
            }
        }
    }

    public final void onStop() {
        this.unregisterBusEvents();
        // clear disposes every event bus subscription added in onStart2 but, unlike dispose,
        // leaves the container usable, so onStart2 can add to it again.
        this.disposables.clear();
    }

    public final void onStart2() {
        // Each subscription observes on the Android main thread, so handlers can touch the view.
        // All of them go into disposables for onStop to release.
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(StatusEmpty.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    onQuantityStepEntered();
                    OrderEntryView v = getView();
                    if (v != null) {
                        v.refreshItems();
                    }
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(QuoteSubscribePayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    onQuantityStepLeft();
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(AccountOperationPayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Account operations refresh OrderEntry's data through its refresh callback,
                    // then the title and the items.
                    Function1<Unit, Unit> callback = orderPresenter.getRefreshCallback();
                    if (callback != null) {
                        callback.invoke(Unit.INSTANCE);
                    }

                    updateTitle();
                    OrderEntryView v = getView();
                    if (v != null) {
                        v.refreshItems();
                    }
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(MessageHolderD.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    onQuantityStepEntered();
                    updateTitle();
                    OrderEntryView v = getView();
                    if (v != null) {
                        v.refreshItems();
                    }
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(BatchCountPayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // BatchCountPayload and StatusIdle are handled alike. OrderEntry recomputes
                    // from the orders, the price step is left when volume type 1 skips it, and
                    // then the data-changed listener runs.
                    orderPresenter.onOrdersChanged();
                    maybeGoBack();
                    Function0 handler = orderPresenter.getOnDataChangedListener();
                    if (handler != null) {
                        handler.invoke();
                    }
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(StatusIdle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    orderPresenter.onOrdersChanged();
                    maybeGoBack();
                    Function0 handler = orderPresenter.getOnDataChangedListener();
                    if (handler != null) {
                        handler.invoke();
                    }
                }));
        this.disposables.add(EventBus.INSTANCE
                .eventsOfType(RiskPlanHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    orderPresenter.onRiskPlanChanged();
                }));
        // Quote subscriptions start after the bus subscriptions; with no symbol set yet this does
        // nothing.
        this.registerBusEvents();
    }

    public OrderEntryPresenter(OrderEntry orderPresenter,
                               Router router,
                               AccountMenuPresenter presenterHeader) {
        super();
        Intrinsics.checkNotNullParameter(orderPresenter, "orderPresenter");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(presenterHeader, "presenterHeader");
        this.orderPresenter = orderPresenter;
        this.router = router;
        this.presenterHeader = presenterHeader;
        // Wrapped so that each single call on the list is synchronized.
        marketObjects = Collections.synchronizedList((List) new ArrayList<>());
        disposables = new CompositeDisposable();
        // Starts at the quantity step with index 1, which is the first step of every path.
        step = OrderStep.STEP_QUANTITY;
        stepIndex = 1;
    }
}
