/*
 * Builds margin info rows for the current account from order messages that arrive on the event
 * bus, then tells its view to redraw. A message list event caches the list, picks the entry
 * matching the account and rebuilds. A status event refreshes, and setAccount either rebuilds or
 * reselects. Visibility drives a single watch request per showing. All bus handlers run on the
 * main thread, where the adapter reads the same list.
 */
package com.lorrerel.view.main.margininfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model.MessageHolderD;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.cache.OrderUpdateHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MarginInfoPresenter extends BasePresenter<MarginInfoView> {
    private final MarginInfoBuilder marginFieldsPreparer;
    /**
     * This is the very list the adapter shows; it is only cleared and refilled in place, never
     * replaced.
     */
    private final List<Object> items;
    private final CompositeDisposable disposables;
    /**
     * Latest message list from the bus; it is null until the first message event and is passed to
     * the builder as is.
     */
    private List<OrderMessage> orderMessages;
    private OrderMessage selectedMessage;
    private Order account;
    /**
     * Set once a watch request is sent while visible; onHidden clears it.
     */
    private boolean marginRequested;

    public MarginInfoPresenter(MarginInfoBuilder prepareMarginFields) {
        Intrinsics.checkNotNullParameter(prepareMarginFields, "prepareMarginFields");
        this.marginFieldsPreparer = prepareMarginFields;
        this.disposables = new CompositeDisposable();
        this.items = new ArrayList();
    }

    // Picks the message that belongs to the current account, then rebuilds the list
    private final void selectOrderMessage(List<OrderMessage> list) {
        this.selectedMessage = findOrderMessage(list);
        reloadItems();
    }

    // The first message in list that belongs to the current account, or null
    private final OrderMessage findOrderMessage(List<OrderMessage> list) {
        Object found;
        Iterator<OrderMessage> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            OrderMessage orderMessage = (OrderMessage) found;
            Order order = this.account;
            // A message matches when its operation type equals the order's id (Order.getId: the
            // operation type the request's record of the order's side carries), and the first match
            // wins. With no account or no match, selectedMessage becomes null and the list is
            // still rebuilt.
            if (order != null && orderMessage.getOperationType() == order.getId()) {
                break;
            }
        }
        return (OrderMessage) found;
    }

    @Override
    public void detachView() {
        // Only the account is cleared, so later message or status events build no rows until
        // setAccount runs again.
        this.account = null;
    }

    // Rebuilds the items for the current account and redraws the whole list
    private final void reloadItems() {
        // With no account the list is emptied but the view is not told.
        this.items.clear();
        Order order = this.account;
        if (order != null) {
            // selectedMessage and orderMessages may both still be null here, before any message
            // event.
            this.items.addAll((Collection) this.marginFieldsPreparer.getMarginInfo(order, this.selectedMessage, this.orderMessages));
            MarginInfoView view = getView();
            if (view != null) {
                view.notifyDataChanged();
            }
        }
    }

    // Rebuilds the items only once a message for the account is known, refreshing the visible rows
    private final void refreshItems() {
        // Without a selected message the list stays empty.
        this.items.clear();
        Order order = this.account;
        if (order != null) {
            OrderMessage orderMessage = this.selectedMessage;
            // Unlike reloadItems, rows are built only when a message is selected, a built list
            // scrolls to the top, and the view is notified even when the list ends up empty.
            if (!(orderMessage != null)) {
                order = null;
            }
            if (order != null) {
                this.items.addAll((Collection) this.marginFieldsPreparer.getMarginInfo(order, orderMessage, this.orderMessages));
                MarginInfoView view = getView();
                if (view != null) {
                    view.scrollToTop();
                }
            }
        }
        MarginInfoView currentView = getView();
        if (currentView != null) {
            currentView.notifyDataChanged();
        }
    }

    public final void setAccount(Order order) {
        if (order == null) {
            return;
        }
        // A null order was already ignored above. The first account rebuilds with whatever message
        // is selected. A later account that is not equal reselects from the cached list; for
        // example, account B after A finds B's message or none, and with none the list empties. An
        // equal account keeps the current selection.
        Order previous = this.account;
        this.account = order;
        if (previous == null) {
            reloadItems();
        } else {
            if (!order.equals(previous)) {
                this.selectedMessage = this.orderMessages != null ? findOrderMessage(this.orderMessages) : null;
            }
            refreshItems();
        }
    }

    public final List<Object> getItems() {
        return this.items;
    }

    public final void onBecomeVisible() {
        Order order = this.account;
        if (order != null) {
            // Proceeds only when no request was sent yet and no message is selected; if either is
            // set, the request is skipped.
            if (!(!this.marginRequested) || !(this.selectedMessage == null)) {
                order = null;
            }
            if (order != null) {
                MarginInfoView view = getView();
                if (view != null) {
                    view.focusList();
                }
                // Mask 2 lets the second argument of watchOrder take its default value.
                OrderUpdateHandler.watchOrder$default(ApiManager.INSTANCE.getSessionManager().getOrderBox(), order, null, 2, null);
                // Blocks further requests until onHidden resets the flag.
                this.marginRequested = true;
            }
        }
    }

    public final void onHidden() {
        this.marginRequested = false;
        this.selectedMessage = null;
    }

    public final void disposeSubscriptions() {
        // clear disposes the current subscriptions but leaves the composite usable for the next
        // subscribeToEvents.
        this.disposables.clear();
    }

    public final void subscribeToEvents() {
        CompositeDisposable compositeDisposable = this.disposables;
        // Handlers run on the main thread, so the item list is changed on the same thread the
        // adapter reads it from.
        Observable<MessageHolderD> messages = EventBus.INSTANCE.eventsOfType(MessageHolderD.class).observeOn(AndroidSchedulers.mainThread());
        final Function1<MessageHolderD, Unit> onMessages = new Function1<MessageHolderD, Unit>() {
            @Override
            public Unit invoke(MessageHolderD messageHolder) {
                // The list is cached before selection, so reloadItems passes the same list to the
                // builder.
                MarginInfoPresenter.this.orderMessages = messageHolder.getMessage().getProducts();
                MarginInfoPresenter.this.selectOrderMessage(messageHolder.getMessage().getProducts());
                return Unit.INSTANCE;
            }
        };
        compositeDisposable.add(messages.subscribe(new Consumer<MessageHolderD>() {
            @Override
            public final void accept(MessageHolderD holder) {
                onMessages.invoke(holder);
            }
        }));
        CompositeDisposable compositeDisposable2 = this.disposables;
        Observable<StatusEmpty> observeOn = EventBus.INSTANCE.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread());
        final Function1<StatusEmpty, Unit> onStatus = new Function1<StatusEmpty, Unit>() {
            @Override
            public Unit invoke(StatusEmpty statusEmpty) {
                // A status event only rebuilds from the account and message already held.
                MarginInfoPresenter.this.refreshItems();
                return Unit.INSTANCE;
            }
        };
        compositeDisposable2.add(observeOn.subscribe(new Consumer<StatusEmpty>() {
            @Override
            public final void accept(StatusEmpty statusEmpty) {
                onStatus.invoke(statusEmpty);
            }
        }));
    }
}
