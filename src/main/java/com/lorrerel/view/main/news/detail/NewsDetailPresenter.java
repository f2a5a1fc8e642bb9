/*
 * Keeps the list of news items that the detail dialog pages through, loaded from the session's
 * news box for an optional route id. initialize fills the list, finds the index of the requested
 * news id, marks that item read and tells the view to show that page. subscribe reloads once, then
 * reloads on every ItemListHolder event from the event bus, observed on the main thread, until
 * unsubscribe clears the subscriptions. Because the final list object is also held by the pager
 * adapter, its contents are replaced in place and the view is told how many items were added.
 */
package com.lorrerel.view.main.news.detail;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewsDetailPresenter extends BasePresenter<NewsDetailView> {
    private final Context context;
    private final CompositeDisposable disposables;
    /**
     * Final, so the adapter created from getNewsItems always sees this same instance.
     */
    private final List<NewsItem> newsItems = new ArrayList<>();
    private Integer routeId;

    public NewsDetailPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.disposables = new CompositeDisposable();
    }

    private final void loadNewItems() {
        List latest = ApiManager.INSTANCE.getSessionManager().getNewsBox().getNews(this.routeId);
        // Only growth is reported: with 10 stored and 13 fetched, the list is replaced and
        // onNewsAdded(3) is called, while an equal or smaller fetch changes nothing.
        if (latest.size() > this.newsItems.size()) {
            int size = latest.size() - this.newsItems.size();
            CollectionExtensionsKt.replaceContents(this.newsItems, latest);
            NewsDetailView fragmentActivity = getView();
            if (fragmentActivity != null) {
                fragmentActivity.onNewsAdded(size);
            }
            NewsDetailView fragmentActivity2 = getView();
            if (fragmentActivity2 != null) {
                fragmentActivity2.updatePageCounter();
            }
        }
    }

    public final void markAsRead(int i) {
        // getOrNull makes an out-of-range index, including -1, a no-op.
        NewsItem newsItem = CollectionsKt.getOrNull(this.newsItems, i);
        if (newsItem != null) {
            ApiManager.INSTANCE.getSessionManager().getNewsBox().markNewsRead(newsItem);
        }
    }

    public final void initialize(Integer routeId, long newsId) {
        this.routeId = routeId;
        CollectionExtensionsKt.replaceContents(this.newsItems, ApiManager.INSTANCE.getSessionManager().getNewsBox().getNews(this.routeId));
        // Linear search for the item id; with ids [7, 9, 4] and newsId 9 it stops at i = 1, and i
        // becomes -1 when nothing matches.
        Iterator<NewsItem> it = this.newsItems.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().getItemId() == newsId) {
                break;
            } else {
                i++;
            }
        }
        markAsRead(i);
        NewsDetailView fragmentActivity = getView();
        if (fragmentActivity != null) {
            // Passes -1 through unchanged when the news id was not found.
            fragmentActivity.showPage(i);
        }
    }

    public final List<NewsItem> getNewsItems() {
        return this.newsItems;
    }

    public final void subscribe() {
        loadNewItems();
        CompositeDisposable compositeDisposable = this.disposables;
        // Events are delivered on the main thread, so loadNewItems and the view callbacks run
        // there.
        Observable events = EventBus.instance.eventsOfType(ItemListHolder.class).observeOn(AndroidSchedulers.mainThread());
        // Reloads the list whenever a news update event arrives
        final class NewsUpdateHandler extends Lambda implements Function1 {
            NewsUpdateHandler() {
                super(1);
            }

            public final void onNewsUpdated(ItemListHolder holder) {
                loadNewItems();
            }

            @Override
            public Object invoke(Object o) {
                onNewsUpdated((ItemListHolder) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new NewsUpdateHandler();
        // Each call adds one more subscription to the composite, so subscribe and unsubscribe must
        // be paired.
        compositeDisposable.add(events.subscribe(event -> invokeCallback(handler, event)));
    }

    public final void unsubscribe() {
        // clear disposes the current subscriptions but leaves the composite usable for the next
        // subscribe.
        this.disposables.clear();
    }

    private static final void invokeCallback(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }
}
