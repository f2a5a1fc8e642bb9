/*
 * Keeps an entitlement screen's product count current. It counts cached session products that pass
 * the selected EntitlementFilter and are visible and unlocked, then pushes the number to the view.
 * That happens when the filter changes, when subscribeToEvents starts, and whenever a count event,
 * an index event or an end-of-reconnect message arrives on the event bus. Bus subscriptions are
 * collected in one CompositeDisposable that dispose empties. Every view call is skipped when no
 * view is attached.
 */
package com.lorrerel.view.main.entitlement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.CountPayload;
import com.lorrerel.profinanceapi.model.IndexPayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.Iterator;

public final class EntitlementPresenter extends BasePresenter<EntitlementView> {
    /**
     * Starts as ALL and is read on every recount, so event-driven recounts after setFilter use the
     * new filter.
     */
    private EntitlementFilter filter;
    /**
     * Holds the three bus subscriptions made by subscribeToEvents so dispose can drop them
     * together.
     */
    private final CompositeDisposable disposables;

    /**
     * Walks the values of the session data cache's product map and counts products passing the
     * filter, visible and not locked. For example, five products under ACTIVE, three of them
     * active and one of those hidden, give 2. An empty map gives 0.
     */
    private final int countMatchingProducts() {
        Collection products = ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().values();
        Intrinsics.checkNotNullExpressionValue(products, "ServerApi.repositoryMana\u2026dataCache.products.values");
        Iterable productsIterable = (Iterable)products;
        int count = 0;
        Iterator iterator = productsIterable.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ProductInfo p = (ProductInfo)element;
            EntitlementFilter currentFilter = this.filter;
            Intrinsics.checkNotNullExpressionValue(p, "product");
            // a negative count means the counter overflowed
            if (currentFilter.filter(p) && p.isVisible() && !p.isLocked() && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }

        return count;
    }

    /**
     * State 0 shows content and 1 shows the error; any other value changes nothing.
     */
    public final void onStateChanged(int state) {
        EntitlementView view;
        switch(state) {
            case 0:
                view = (EntitlementView)this.getView();
                if (view != null) {
                    view.showContent();
                }
                break;
            case 1:
                view = (EntitlementView)this.getView();
                if (view != null) {
                    view.showError();
                }
        }

    }

    /**
     * Recounts at once so the view reflects the new filter without waiting for a bus event.
     */
    public final void setFilter(EntitlementFilter value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.filter = value;
        EntitlementView view = (EntitlementView)this.getView();
        if (view != null) {
            view.showMatchingCount(this.countMatchingProducts());
        }

    }

    /**
     * clear() leaves the container usable, so subscribeToEvents may be called again after this.
     */
    public final void dispose() {
        this.disposables.clear();
    }

    /**
     * Each call adds three more subscriptions, so calling it twice without dispose in between
     * makes every event recount and update the view twice. It ends with one direct recount so the
     * view has a number before any event arrives.
     */
    public final void subscribeToEvents() {
        CompositeDisposable disposables = this.disposables;
        // Events are moved to the Android main thread because every handler touches the view.
        Observable countEvents = EventBus.INSTANCE.eventsOfType(CountPayload.class).observeOn(AndroidSchedulers.mainThread());
        // The payload itself is ignored; arrival alone triggers a full recount.
        final class CountPayloadHandler extends Lambda implements Function1 {
            CountPayloadHandler() {
                super(1);
            }

            public final void handle(CountPayload countPayload) {
                EntitlementView view = EntitlementPresenter.viewOf(EntitlementPresenter.this);
                if (view != null) {
                    view.showMatchingCount(EntitlementPresenter.matchingCountOf(EntitlementPresenter.this));
                }

            }

            @Override
            public Object invoke(Object event) {
                handle((CountPayload)event);
                return Unit.INSTANCE;
            }
        }
        Function1 countHandler = (Function1)new CountPayloadHandler();
        disposables.add(countEvents.subscribe(event -> {
            invokeCountHandler(countHandler, event);
        }));
        disposables = this.disposables;
        Observable indexEvents = EventBus.INSTANCE.eventsOfType(IndexPayload.class).observeOn(AndroidSchedulers.mainThread());
        final class IndexPayloadHandler extends Lambda implements Function1 {
            IndexPayloadHandler() {
                super(1);
            }

            public final void handle(IndexPayload indexPayload) {
                EntitlementView view = EntitlementPresenter.viewOf(EntitlementPresenter.this);
                if (view != null) {
                    view.showMatchingCount(EntitlementPresenter.matchingCountOf(EntitlementPresenter.this));
                }

            }

            @Override
            public Object invoke(Object event) {
                handle((IndexPayload)event);
                return Unit.INSTANCE;
            }
        }
        Function1 indexHandler = (Function1)new IndexPayloadHandler();
        disposables.add(indexEvents.subscribe(event -> {
            invokeIndexHandler(indexHandler, event);
        }));
        disposables = this.disposables;
        Observable messageEvents = EventBus.INSTANCE.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread());
        final class ReconnectHandler extends Lambda implements Function1 {
            ReconnectHandler() {
                super(1);
            }

            public final void handle(TypedMessage message) {
                // Only the end-of-reconnect message type triggers a recount; every other
                // TypedMessage is dropped.
                if (message.getType() == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                    EntitlementView view = EntitlementPresenter.viewOf(EntitlementPresenter.this);
                    if (view != null) {
                        view.showMatchingCount(EntitlementPresenter.matchingCountOf(EntitlementPresenter.this));
                    }
                }

            }

            @Override
            public Object invoke(Object event) {
                handle((TypedMessage)event);
                return Unit.INSTANCE;
            }
        }
        Function1 reconnectHandler = (Function1)new ReconnectHandler();
        disposables.add(messageEvents.subscribe(event -> {
            invokeReconnectHandler(reconnectHandler, event);
        }));
        EntitlementView view = (EntitlementView)this.getView();
        if (view != null) {
            view.showMatchingCount(this.countMatchingProducts());
        }

    }

    public EntitlementPresenter() {
        this.filter = EntitlementFilter.ALL;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static bridge the local handler classes use to reach the presenter's view.
     */
    public static final EntitlementView viewOf(EntitlementPresenter presenter) {
        return (EntitlementView)presenter.getView();
    }

    /**
     * Static bridge the local handler classes use to run the private count.
     */
    public static final int matchingCountOf(EntitlementPresenter presenter) {
        return presenter.countMatchingProducts();
    }

    /**
     * Forwards each bus event to the handler object; the three forwarders differ only in which
     * handler they receive.
     */
    private static final void invokeCountHandler(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void invokeIndexHandler(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void invokeReconnectHandler(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }
}
