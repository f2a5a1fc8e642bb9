/*
 * Drives the browser screen. It holds the title and external link id set by configure, pushes the
 * title to the shared header on start, and while subscribed listens on the app event bus. LinkRef
 * events reload the page with a new URL and LinkHolder events trigger navigation. Both kinds are
 * handled only when their link matches the configured id. Subscriptions live in one
 * CompositeDisposable that the view fills on resume and clears on pause.
 */
package com.lorrerel.investing.ui.browser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.model.LinkHolder;
import com.lorrerel.profinanceapi.model.LinkRef;

public final class BrowserPresenter extends BasePresenter<BrowserView> {
    private final AccountMenuPresenter headerPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Long externalLinkId;
    private final Router router;
    private String title = "";

    public BrowserPresenter(Router router, AccountMenuPresenter presenterHeader) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(presenterHeader, "presenterHeader");
        this.router = router;
        this.headerPresenter = presenterHeader;
    }

    public final void configure(String title, Long externalLinkId) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.externalLinkId = externalLinkId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows an empty title unless configure ran before onStart.
        this.headerPresenter.setTitle(this.title);
    }

    public final void openDestination() {
        // Calls the router's default-argument helper with 1 as the first argument and bit 2 set in
        // the mask, so the second parameter takes its default.
        FragmentNavigator.popBackStack$default((FragmentNavigator) this.router, 1, 0, 2, null);
    }

    public final void disposeSubscriptions() {
        // clear disposes the current subscriptions but keeps the container usable, so
        // subscribeToEvents can add to it again on the next resume.
        this.disposables.clear();
    }

    public final void subscribeToEvents() {
        CompositeDisposable compositeDisposable = this.disposables;
        // An event passes only when its link's update time equals externalLinkId; while the id is
        // null, every event is dropped.
        Observable observe = EventBus.INSTANCE.eventsOfType(LinkRef.class).filter((Predicate<Object>) event -> {
            long linkId = ((LinkRef) event).getLink().getUpdateTime();
            Long currentId = this.externalLinkId;
            return currentId != null && linkId == currentId.longValue();
        }).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observe.subscribe(event -> {
            BrowserView view = getView();
            if (view != null) {
                // Passing null content makes showPage load the URL instead of HTML.
                view.showPage(((LinkRef) event).getLink().getUrl(), null);
            }
        }));
        compositeDisposable = this.disposables;
        observe = EventBus.INSTANCE.eventsOfType(LinkHolder.class).filter((Predicate<Object>) event -> {
            long linkId = ((LinkHolder) event).getLink().getUpdateTime();
            Long currentId = this.externalLinkId;
            return currentId != null && linkId == currentId.longValue();
        }).observeOn(AndroidSchedulers.mainThread());
        compositeDisposable.add(observe.subscribe(event -> {
            openDestination();
        }));
    }
}
