/*
 * Drives a screen for modifying an open position. selectPosition looks up the position and its
 * symbol in the session cache, starts a modification on the controller and fills positionFields
 * with info items. updateTitle runs after selection, after controller callbacks and after most
 * event-bus events; it sets the confirm button's visibility and shows either content or the
 * controller's channel text. subscribeEvents puts every bus subscription into one
 * CompositeDisposable, delivered on the Android main thread; onConfirm and detachView clear them.
 * selectPosition must succeed before quote filtering, reconnect reloading or a trade check on a
 * cached position, or reading symbolInfo throws Kotlin's uninitialized-property exception.
 */
package com.lorrerel.view.main.positionmodify;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.ToggleState;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.PositionWrapper;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.view.main.order.PositionModifyController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * Holds the market operation and the form rows; attachView also installs callbacks on it that
     * call back into this presenter.
     */
    private final PositionModifyController marketOperationPresenter;
    private final PositionInfoProvider preparePositionFields;
    /**
     * Stays -1 until selectPosition succeeds; it is used to look up the position in the cache and
     * to match PositionWrapper events.
     */
    private long positionId;
    /**
     * Appended to by selectPosition and replaced wholesale on StatusEmpty; getPositionFields hands
     * out this same list.
     */
    private final List<Object> positionFields;
    /**
     * Kotlin lazy caches the first result, so a row whose visibility changes afterwards is neither
     * added nor removed.
     */
    private final Lazy visibleRows;
    /**
     * clear() disposes the subscriptions but keeps the container usable, so subscribeEvents can
     * register again after onConfirm.
     */
    private final CompositeDisposable disposables;
    /**
     * Null until selectPosition; replaced by reloadSymbolInfo after a reconnect.
     */
    private SymbolInfo symbolInfo;

    public OrderPresenter(PositionModifyController marketOperationPresenter, PositionInfoProvider preparePositionFields) {
        Intrinsics.checkNotNullParameter(marketOperationPresenter, "marketOperationPresenter");
        Intrinsics.checkNotNullParameter(preparePositionFields, "preparePositionFields");
        this.marketOperationPresenter = marketOperationPresenter;
        this.preparePositionFields = preparePositionFields;
        this.positionId = -1L;
        this.positionFields = new ArrayList();
        // Rows of the form whose visibility condition holds, computed on first access
        this.visibleRows = LazyKt.lazy(new Function0<List<ListItem<?>>>() {
            public List<ListItem<?>> invoke() {
                // The array order sets the order of the rows on screen.
                Iterable rows = (Iterable) kotlin.collections.ArraysKt.toMutableList(new ListItem[]{
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getPointsSelection(),
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getLeverageOptions(),
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getLeverageSelection(),
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getQuantitySelection(),
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getMarginSelection(),
                        (ListItem) OrderPresenter.this.marketOperationPresenter.getPercentSelection()
                });
                Collection visible = new ArrayList();
                for (Object row : rows) {
                    // Each row's visibility lambda is run once here and its Boolean result is
                    // unboxed.
                    if ((Boolean) ((ListItem) row).getVisible().invoke()) {
                        visible.add(row);
                    }
                }
                // Returns a new mutable list, so callers may edit it without touching the filtered
                // copy.
                return CollectionsKt.toMutableList((Collection) visible);
            }
        });
        this.disposables = new CompositeDisposable();
    }

    /**
     * Always refreshes the confirm button first. A null channel text means the screen shows its
     * content; any other text, for example a closed-market message, is passed to showError as the
     * message to display.
     */
    private final void updateTitle() {
        this.updateTradeEnabled();
        String caption = this.marketOperationPresenter.getMarketOperation().getChannelText();
        if (caption == null) {
            OrderView view = this.getView();
            if (view != null) {
                view.showContent();
            }
        } else {
            OrderView view = this.getView();
            if (view != null) {
                view.showError(caption);
            }
        }
    }

    /**
     * The confirm button becomes visible only when the cached position exists, has an account, the
     * symbol is permitted for mode 1, is orderable for that account and the account's details
     * allow trading. When the position or its account is missing, it returns without touching the
     * view, so the button keeps its previous state.
     */
    private final void updateTradeEnabled() {
        Position3 position = (Position3) ApiManager.INSTANCE.getSessionManager().getCache().getPositions().get(this.positionId);
        if (position == null) {
            return;
        }
        Position symbol = position.getAccount();
        if (symbol == null) {
            return;
        }
        SymbolInfo symbolInfo;
        if ((symbolInfo = this.symbolInfo) == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
            symbolInfo = null;
        }
        if (symbolInfo.isPermittedFor(1, symbol)) {
            SymbolInfo checkedSymbolInfo;
            if ((checkedSymbolInfo = this.symbolInfo) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                checkedSymbolInfo = null;
            }
            if (checkedSymbolInfo.isOrderable(symbol) && symbol.getDetails().isTradingAllowed()) {
                OrderView view = this.getView();
                if (view != null) {
                    view.setConfirmVisible(true);
                }

                return;
            }
        }
        OrderView view = this.getView();
        if (view != null) {
            view.setConfirmVisible(false);
        }
    }

    /**
     * Runs at the end of a reconnect. It fetches a fresh SymbolInfo from getPositionsByKey using
     * the current symbol's id; when none is found the view is dismissed. Otherwise the new info
     * replaces the old one before the controller and title are refreshed.
     */
    private final void reloadSymbolInfo() {
        ConcurrentHashMap<SymbolID, SymbolInfo> symbolList = ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByKey();
        if (this.symbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
        }

        SymbolInfo symbolInfo = symbolList.get(this.symbolInfo != null ? this.symbolInfo.getSymbolId() : null);
        if (symbolInfo == null) {
            this.showError();
        } else {
            this.symbolInfo = symbolInfo;
            PositionModifyController controller = this.marketOperationPresenter;
            // Sets the selected operation to the one the market operation already holds, once
            // symbolInfo has been replaced.
            controller.setSelectedOperation(controller.getMarketOperation().getMarketOperation());
            this.updateTitle();
        }
    }

    /**
     * A missing position or a missing symbol both dismiss the view. On success, state is set in
     * this order: symbol, position id, controller modification, info items, title. The stored id
     * is the position's order number rather than the ticket passed in.
     */
    public final void selectPosition(long ticket, Integer actionSource) {
        Position3 position = (Position3) ApiManager.INSTANCE.getSessionManager().getCache().getPositions().get(ticket);
        if (position == null) {
            this.showError();
        } else {
            SymbolInfo symbol = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(position.getSymbolId());
            if (symbol == null) {
                this.showError();
            } else {
                this.symbolInfo = symbol;
                this.positionId = position.getOrderNumber();
                PositionModifyController controller = this.marketOperationPresenter;
                // The controller gets a new Position3 built from the cached one, not the cached
                // instance itself.
                Position3 positionClone = new Position3(position);
                // When findById returns null for the given id, the source falls back to
                // MOB_POSITIONS_HOR_BTN.
                ActionSource source = ActionSource.Companion.findById(actionSource);
                if (source == null) {
                    source = ActionSource.MOB_POSITIONS_HOR_BTN;
                }

                controller.startModification(positionClone, source, false);
                // The list is appended to and not cleared here, so items from an earlier selection
                // stay unless a StatusEmpty event rebuilds it.
                this.positionFields.addAll((Collection) this.preparePositionFields.buildModifyInfoItems(position));
                this.updateTitle();
            }
        }
    }

    @Override
    public void attachView(OrderView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        PositionModifyController controller = this.marketOperationPresenter;
        controller.setOnQuantityChanged((Function0) (new Function0<Unit>() {
            public Unit invoke() {
                // A quantity change clears the modify selection before the title and confirm state
                // are recomputed.
                view.clearModifySelection();
                OrderPresenter.this.updateTitle();
                return Unit.INSTANCE;
            }
        }));
        controller = this.marketOperationPresenter;
        controller.setOnMarginChanged((Function0) (new Function0<Unit>() {
            public Unit invoke() {
                // A margin change dismisses the whole view instead of updating it.
                OrderPresenter.this.showError();
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void detachView() {
        this.marketOperationPresenter.buildLeverageState();
        this.disposables.clear();
        super.detachView();
    }

    /**
     * Returns the live list and not a copy, so readers see later rebuilds.
     */
    public final List<Object> getPositionFields() {
        return this.positionFields;
    }

    public final List<ListItem<?>> getVisibleRows() {
        return (List) this.visibleRows.getValue();
    }

    /**
     * It shows no message; it only dismisses the view, and does nothing while no view is attached.
     */
    public final void showError() {
        OrderView view = this.getView();
        if (view != null) {
            view.dismissView();
        }
    }

    /**
     * Only asks the controller to rebuild its size state; no view call is made here.
     */
    public final void navigateBack() {
        this.marketOperationPresenter.buildSizeState();
    }

    /**
     * Drops every bus subscription, so quotes and session events stop updating the screen until
     * subscribeEvents is called again.
     */
    public final void onConfirm() {
        this.disposables.clear();
    }

    /**
     * Every call adds a new set of seven subscriptions; calling it twice without clearing runs
     * each handler twice per event.
     */
    public final void subscribeEvents() {
        CompositeDisposable subscriptions = this.disposables;
        // With throttleLast, when quotes for the symbol arrive at 100, 300 and 450 ms inside one
        // 500 ms window, only the 450 ms quote reaches the handler.
        Observable quotes = EventBus.instance.eventsOfType(QuoteSubscribePayload.class);
        Function1 isCurrentSymbol = (Function1) (new Function1<QuoteSubscribePayload, Boolean>() {
            public Boolean invoke(QuoteSubscribePayload it) {
                SymbolInfo symbol = it.getQuote().getSymbol();
                SymbolInfo symbolInfo = OrderPresenter.this.symbolInfo;
                if (symbolInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                    symbolInfo = null;
                }

                // areEqual is null-safe and uses equals, so a quote whose symbol is null simply
                // fails the filter.
                return Intrinsics.areEqual(symbol, symbolInfo);
            }
        });
        // Quotes of the current symbol, at most one per 500 ms
        Observable events = quotes.filter((Predicate<Object>) event -> (Boolean) isCurrentSymbol.invoke(event))
                .throttleLast(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        // For each throttled quote, the confirm state and title are recomputed and the info list
        // is shown again.
        Function1 updateBuySellButtons = (Function1) (new Function1<QuoteSubscribePayload, Unit>() {
            public Unit invoke(QuoteSubscribePayload it) {
                OrderPresenter.this.updateTitle();
                OrderView view = OrderPresenter.this.getView();
                if (view != null) {
                    view.showInfoList();
                }
                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateBuySellButtons.invoke(event);
        }));
        subscriptions = this.disposables;
        // Session messages are only observed on the main thread; handleSessionEvent picks the
        // reaction by message type.
        events = EventBus.instance.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread());
        Function1 handleSessionEvent = (Function1) (new Function1<TypedMessage, Unit>() {
            public Unit invoke(TypedMessage sessionEvent) {
                OrderPresenter presenter = OrderPresenter.this;
                Intrinsics.checkNotNullExpressionValue(sessionEvent, "sessionEvent");
                presenter.handleSessionEvent(sessionEvent);
                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            handleSessionEvent.invoke(event);
        }));
        subscriptions = this.disposables;
        events = EventBus.instance.eventsOfType(StatusIdle.class).observeOn(AndroidSchedulers.mainThread());
        // An idle status only refreshes the title and confirm state.
        Function1 updateMarketOperations = (Function1) (new Function1<StatusIdle, Unit>() {
            public Unit invoke(StatusIdle it) {
                OrderPresenter.this.updateTitle();
                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateMarketOperations.invoke(event);
        }));
        subscriptions = this.disposables;
        events = EventBus.instance.eventsOfType(InstrumentHolder.class).observeOn(AndroidSchedulers.mainThread());
        // Instrument updates are handled the same way as idle status, by refreshing the title and
        // confirm state.
        Function1 updateMarketOperationBasePrice = (Function1) (new Function1<InstrumentHolder, Unit>() {
            public Unit invoke(InstrumentHolder it) {
                OrderPresenter.this.updateTitle();
                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateMarketOperationBasePrice.invoke(event);
        }));
        subscriptions = this.disposables;
        events = EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread());
        // When the position is still cached, the info items are rebuilt from it, the list scrolls
        // to the top and is shown again. If the position has left the cache, nothing happens.
        Function1 updateMarketOperationLeverage = (Function1) (new Function1<StatusEmpty, Unit>() {
            public Unit invoke(StatusEmpty it) {
                Position3 position = (Position3) ApiManager.INSTANCE.getSessionManager().getCache().getPositions().get(OrderPresenter.this.positionId);
                if (position == null) {
                    return Unit.INSTANCE;
                } else {
                    // Clearing before addAll makes the list mirror the current position instead of
                    // growing.
                    OrderPresenter.this.getPositionFields().clear();
                    OrderPresenter.this.getPositionFields().addAll((Collection) OrderPresenter.this.preparePositionFields.buildModifyInfoItems(position));
                    OrderView view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.scrollInfoToTop();
                    }

                    view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.showInfoList();
                    }

                    return Unit.INSTANCE;
                }
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateMarketOperationLeverage.invoke(event);
        }));
        subscriptions = this.disposables;
        events = EventBus.instance.eventsOfType(PositionWrapper.class).observeOn(AndroidSchedulers.mainThread());
        Function1 updateOrderMovingSection = (Function1) (new Function1<PositionWrapper, Unit>() {
            public Unit invoke(PositionWrapper it) {
                // Only updates for the selected position matter; hiding and then showing the info
                // list makes it display again.
                if (it.getPosition().getOrderNumber() == OrderPresenter.this.positionId) {
                    OrderView view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.hideInfoList();
                    }

                    view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.showInfoList();
                    }
                }

                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateOrderMovingSection.invoke(event);
        }));
        subscriptions = this.disposables;
        events = EventBus.instance.eventsOfType(ToggleState.class).observeOn(AndroidSchedulers.mainThread());
        Function1 updateTradePreviewSection = (Function1) (new Function1<ToggleState, Unit>() {
            public Unit invoke(ToggleState it) {
                // Only a toggle turning off triggers this: input focus is restored, the selection
                // cleared and the title recomputed.
                if (!it.getEnabled()) {
                    OrderView view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.focusInput();
                    }

                    view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.clearModifySelection();
                    }

                    OrderPresenter.this.updateTitle();
                }

                return Unit.INSTANCE;
            }
        });
        subscriptions.add(events.subscribe(event -> {
            updateTradePreviewSection.invoke(event);
        }));
    }

    private final void handleSessionEvent(TypedMessage sessionEvent) {
        // A reconnect refreshes with the existing symbol info; its end reloads the symbol info
        // from the cache; every other message type is ignored.
        switch (sessionEvent.getType()) {
            case CONNECTION_RECONNECT:
                this.updateTitle();
                break;
            case CONNECTION_END_OF_RECONNECT:
                this.reloadSymbolInfo();
                break;
        }
    }
}
