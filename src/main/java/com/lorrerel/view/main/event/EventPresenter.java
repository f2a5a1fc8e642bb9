/*
 * Presenter that loads the notifier's event history, sorts it newest first and tells the view
 * whether to show the placeholder or the list. loadEvents runs on onViewReady, on every
 * subscribeToEvents, and again for each EventItemWrapper on the EventBus, delivered on the main
 * thread. clearSubscriptions drops those subscriptions. Item clicks index mEventList, so positions
 * refer to the list last loaded. On phones the item is posted as an EventItemHolder; otherwise the
 * router opens the tablet chart for its status.
 */
package com.lorrerel.view.main.event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.model.EventItemHolder;
import com.lorrerel.core.model.EventItemWrapper;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.MainRouter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class EventPresenter extends BasePresenter<EventView> {
    /**
     * The same list object that getHistory returned, after sortWith has reordered it in place; it
     * is null until the first loadEvents.
     */
    private ArrayList<ViewState> mEventList;
    private final MainRouter router;
    private final CompositeDisposable disposables;

    public EventPresenter(MainRouter router) {
        super();
        this.router = router;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static accessors that let the anonymous callbacks below reach the router and loadEvents.
     */
    public static final MainRouter getRouter(EventPresenter presenter) {
        return presenter.router;
    }

    private static final void invokeConsumer(Function1 function1, Object object) {
        function1.invoke(object);
    }

    public static final void reloadEvents(EventPresenter presenter) {
        presenter.loadEvents();
    }

    private final void loadEvents() {
        ArrayList<ViewState> history = TradeNotifier.INSTANCE.getHistory();
        this.mEventList = history;
        List sortList = (List) history;
        // Newest events first
        if (sortList.size() > 1) {
            // Lists of zero or one item are already in order, so the sort is skipped for them.
            CollectionsKt.sortWith(sortList, (Comparator) new DateComparator());
        }
        // Every view call is null-checked, so a reload with no view attached only updates
        // mEventList.
        if (mEventList.isEmpty()) {
            EventView eventView = this.getView();
            if (eventView != null) {
                eventView.showEmpty();
            }
        } else {
            EventView eventView = this.getView();
            if (eventView != null) {
                eventView.showContent();
            }
            EventView listView = this.getView();
            if (listView != null) {
                listView.showEvents(mEventList);
            }
        }
    }

    public final void onItemClick(int position) {
        if (AnyExtensionKt.isPhone(null)) {
            EventBus eventBus = EventBus.instance;
            ViewState item = mEventList.get(position);
            eventBus.onEvent(new EventItemHolder(item));
        } else {
            MainRouter mainRouter = this.router;
            // Mask 2 marks the second parameter as defaulted, so the boolean passed here is
            // replaced by its default value.
            MainRouter.openTabletChart$default(mainRouter, mEventList.get(position).getStatus(), false, 2, null);
        }
    }

    public final void setupCallbacks() {
        AnyExtensionKt.runOnTablet(new Function0<Unit>() {

            public final void execute() {
                // Tablets and phones pop the back stack with different arguments; the phone call
                // uses mask 2, so its second argument takes its default.
                EventPresenter.getRouter(EventPresenter.this).popBackStack(1, 2);
            }

            @Override
            public Unit invoke() {
                this.execute();
                return Unit.INSTANCE;
            }
        });
        AnyExtensionKt.runOnPhone(new Function0<Unit>() {

            public final void execute() {
                FragmentNavigator.popBackStack$default((FragmentNavigator) EventPresenter.getRouter(EventPresenter.this), 1, 0, 2, null);
            }

            @Override
            public Unit invoke() {
                this.execute();
                return Unit.INSTANCE;
            }
        });
    }

    public final void onViewReady() {
        loadEvents();
    }

    public final void clearSubscriptions() {
        // clear disposes the current subscriptions but keeps the CompositeDisposable usable for
        // the next subscribeToEvents.
        this.disposables.clear();
    }

    public final void subscribeToEvents() {
        this.loadEvents();
        CompositeDisposable compositeDisposable = this.disposables;
        // observeOn the main thread, so reloads triggered by the bus update views on the UI
        // thread.
        io.reactivex.Observable observable = EventBus.instance.eventsOfType(EventItemWrapper.class).observeOn(AndroidSchedulers.mainThread());
        Function1 function1 = new Function1() {

            public final void execute(EventItemWrapper eventItemWrapper) {
                EventPresenter.reloadEvents(EventPresenter.this);
            }

            @Override
            public Object invoke(Object object) {
                this.execute((EventItemWrapper) object);
                return Unit.INSTANCE;
            }
        };
        // Only a success consumer is given; each EventItemWrapper triggers a full reload rather
        // than an incremental update.
        compositeDisposable.add(observable.subscribe(item -> EventPresenter.invokeConsumer(function1, item)));
    }
}
