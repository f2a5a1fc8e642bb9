/*
 * Reacts to link events from the app-wide EventBus for the link whose update time equals
 * selectedId. subscribeToEvents builds two pipelines, one for LinkRef and one for LinkHolder. Each
 * pipeline is filtered by that id, switched to the Android main thread and kept in disposables,
 * and clearSubscriptions disposes them all. A matching LinkRef shows its URL through showAlert, a
 * matching LinkHolder triggers onSetupViews, and both are dropped while no view is attached.
 */
package com.lorrerel.view.main.browser;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;
import com.lorrerel.view.main.MainRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlertPresenter extends BasePresenter<AlertView> {
    /**
     * The filters read this when each event arrives, so changing it after subscribing affects
     * later events; while it is null, no event passes.
     */
    private Long selectedId;
    private final MainRouter router;
    private final CompositeDisposable disposables;

    public AlertPresenter(MainRouter router) {
        super();
        this.router = router;
        disposables = new CompositeDisposable();
    }

    /**
     * Gives the local filter classes access to selectedId.
     */
    public static final Long selectedIdOf(AlertPresenter presenter) {
        return presenter.selectedId;
    }

    /**
     * Adapts a Function1 to RxJava's Predicate by unboxing its Boolean result.
     */
    private static final boolean filterLinkRef(Function1 predicate, Object event) {
        return (Boolean) predicate.invoke(event);
    }

    public static final AlertView attachedViewOf(AlertPresenter presenter) {
        return presenter.getView();
    }

    private static final void handleLinkRef(Function1 handler, Object event) {
        handler.invoke(event);
    }

    private static final boolean filterLinkHolder(Function1 predicate, Object event) {
        return (Boolean) predicate.invoke(event);
    }

    private static final void handleLinkHolder(Function1 handler, Object event) {
        handler.invoke(event);
    }

    public final void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public final void openDealTicket() {
        router.showDealTicket(1, 0);
    }

    /**
     * Disposes every subscription added so far; the container stays usable, so subscribeToEvents
     * can be called again afterwards.
     */
    public final void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * Each call adds two new subscriptions, so calling it twice without clearSubscriptions
     * delivers every matching event twice.
     */
    public final void subscribeToEvents() {
        Observable linkRefs = EventBus.INSTANCE.eventsOfType(LinkRef.class);

        final class LinkRefFilter extends Lambda implements Function1 {
            LinkRefFilter() {
                super(1);
            }

            public final Boolean matches(LinkRef event) {
                long id = event.getLink().getUpdateTime();
                Long selectedId = AlertPresenter.selectedIdOf(AlertPresenter.this);
                // With selectedId 42, only events whose link updateTime is 42 pass.
                return selectedId != null && id == selectedId.longValue();
            }

            @Override
            public Object invoke(Object event) {
                return matches((LinkRef) event);
            }
        }
        Function1 linkRefFilter = new LinkRefFilter();
        // The filter runs before observeOn, on whatever thread emits the event; only the handler
        // runs on the main thread.
        Observable mainThreadLinkRefs = linkRefs.filter((Predicate<Object>) event -> filterLinkRef(linkRefFilter, event))
                .observeOn(AndroidSchedulers.mainThread());

        final class LinkRefHandler extends Lambda implements Function1 {
            LinkRefHandler() {
                super(1);
            }

            public final void handle(LinkRef event) {
                AlertView view = AlertPresenter.attachedViewOf(AlertPresenter.this);
                // An event that arrives while no view is attached is dropped.
                if (view != null) {
                    view.showAlert(event.getLink().getUrl(), null);
                }
            }

            @Override
            public Object invoke(Object event) {
                handle((LinkRef) event);
                return Unit.INSTANCE;
            }
        }
        Function1 linkRefHandler = new LinkRefHandler();
        disposables.add(mainThreadLinkRefs.subscribe(event -> handleLinkRef(linkRefHandler, event)));

        Observable linkHolders = EventBus.INSTANCE.eventsOfType(LinkHolder.class);

        final class LinkHolderFilter extends Lambda implements Function1 {
            LinkHolderFilter() {
                super(1);
            }

            public final Boolean matches(LinkHolder event) {
                long id = event.getLink().getUpdateTime();
                Long selectedId = AlertPresenter.selectedIdOf(AlertPresenter.this);
                // The same id check as LinkRefFilter.
                return selectedId != null && id == selectedId.longValue();
            }

            @Override
            public Object invoke(Object event) {
                return matches((LinkHolder) event);
            }
        }
        Function1 linkHolderFilter = new LinkHolderFilter();
        Observable mainThreadLinkHolders = linkHolders.filter((Predicate<Object>) event -> filterLinkHolder(linkHolderFilter, event))
                .observeOn(AndroidSchedulers.mainThread());

        final class LinkHolderHandler extends Lambda implements Function1 {
            LinkHolderHandler() {
                super(1);
            }

            public final void handle(LinkHolder event) {
                AlertView view = AlertPresenter.attachedViewOf(AlertPresenter.this);
                if (view != null) {
                    // Nothing from the event reaches the view; it only triggers onSetupViews.
                    view.onSetupViews();
                }
            }

            @Override
            public Object invoke(Object event) {
                handle((LinkHolder) event);
                return Unit.INSTANCE;
            }
        }
        Function1 linkHolderHandler = new LinkHolderHandler();
        disposables.add(mainThreadLinkHolders.subscribe(event -> handleLinkHolder(linkHolderHandler, event)));
    }
}
