/*
 * Presents the news list for one feed. Feeds and news come from the server API's news box, and the
 * presenter keeps, in a list it owns, the selected feed's items that are dated within the selected
 * period, then tells the attached view what to draw. The selected feed is stored per server key in
 * a static map shared by all instances and read back through the companion, which drops it once
 * the news box no longer has its route. In loadItems, loadFeeds must run before the news read,
 * since it may swap the stored feed for the matching instance of the freshly sorted list.
 * bindEvents loads once and then reloads on bus events until dispose, and on tablets a selected
 * item is tracked and its detail opened through the router.
 */
package com.lorrerel.view.main.news.feeds;

import android.content.Context;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model.ItemListPayload;
import com.lorrerel.profinanceapi.model.ItemPayload;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsFeedsPresenter extends BasePresenter<NewsFeedsView> {
    /**
     * Static, so the choice outlives any presenter instance, and keyed by server key, so each
     * server remembers its own feed.
     */
    private static final Map<String, NewsFeed> feedsByKey = new LinkedHashMap<>();

    private final MainRouter router;
    private final Context context;

    /**
     * Holds news items, not feeds. getFeeds returns this same list and PeriodSelectedHandler
     * replaces its contents in place, so the reference never changes.
     */
    private final List<NewsItem> feeds = new ArrayList<>();

    /**
     * Synthetic first entry of the feed list. Its count is recomputed on every loadFeeds as the
     * sum over the real feeds, and its name is set on each attach.
     */
    private final NewsFeed allFeed = new NewsFeed();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Item highlighted on tablets, where null means none. It is cleared on every attach.
     */
    private final ValueHolder<NewsItem> selectedItem = new ValueHolder<>(null);

    public NewsFeedsPresenter(MainRouter router, Context context) {
        this.router = router;
        this.context = context;
        // Keeps a remembered feed only while the news box still has its route, and otherwise
        // stores allFeed.
        NewsFeed selected = companion.getSelectedFeed();
        companion.setSelectedFeed(selected != null ? selected : allFeed);
    }

    /**
     * Used after the items are replaced outside loadItems. It rechecks the tablet selection and
     * shows the content and empty state, but doesn't count new items.
     */
    private void refreshView() {
        updateSelection();

        NewsFeedsView view = getView();
        if (view != null) view.showContent();

        view = getView();
        if (view != null) view.showEmptyState(feeds.isEmpty());
    }

    private void updateSelection() {
        AnyExtensionKt.runOnTablet(() -> {
            // Runs when the selected item left the list or none is set. The first item becomes
            // selected and its detail is opened, and on an empty list the selection becomes null
            // and openNewsDetail gets -1 for both the route and the item id.
            if (!feeds.contains(selectedItem.get())) {
                selectedItem.set(CollectionsKt.firstOrNull(feeds));

                NewsItem item = selectedItem.get();
                NewsFeed selectedFeed = companion.getSelectedFeed();
                Integer routeId = selectedFeed != null ? selectedFeed.getRouteId() : null;
                router.openNewsDetail(item != null ? routeId : Integer.valueOf(-1), item != null ? item.getItemId() : -1L);
            }
            return Unit.INSTANCE;
        });
    }

    private void loadFeeds() {
        // Sorted by name and copied into a mutable list so allFeed can be put in front.
        Collection<NewsFeed> collection = ServerApi.INSTANCE.getRepositoryManager().getNewsBox().getNewsFeeds().values();
        List<NewsFeed> feeds = CollectionsKt.toMutableList(CollectionsKt.sortedWith(collection, new FeedComparator()));
        // allFeed is reused across calls, so its count is reset before summing. For example, feeds
        // counting 4 and 6 leave it at 10.
        allFeed.setCount(0);
        for (NewsFeed newsFeed : feeds) {
            allFeed.setCount(allFeed.getCount() + newsFeed.getCount());
        }

        // Prepended only after summing, so allFeed's own count is never added to itself.
        CollectionExtensionsKt.prepend(feeds, allFeed);

        // Finds the entry whose route id equals the stored feed's, with two nulls comparing equal.
        // When getSelectedFeed returns null, the entry with a null route id matches.
        for (NewsFeed newsFeed : feeds) {
            Integer routeId = newsFeed.getRouteId();
            NewsFeed selectedFeed = companion.getSelectedFeed();
            if (Intrinsics.areEqual(routeId, selectedFeed != null ? selectedFeed.getRouteId() : null)) {
                NewsFeedsView view = getView();
                if (view != null) view.showFeedSelection(feeds, newsFeed);

                // Stores the instance from this list, so later reads get the freshly loaded feed
                // object.
                companion.setSelectedFeed(newsFeed);

                view = getView();
                if (view != null) {
                    Collection<NewsFeed> values = ServerApi.INSTANCE.getRepositoryManager().getNewsBox().getNewsFeeds().values();
                    // The second argument counts only the real feeds and excludes allFeed. With
                    // the two feeds above this gives showFeedCounts(10, 2).
                    view.showFeedCounts(allFeed.getCount(), values.size());
                }
                return;
            }
        }
        // The selected feed must be among the listed ones
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private void loadItems() {
        // Must come before the news read below, since it may replace the stored selected feed.
        loadFeeds();

        NewsFeed selectedFeed = companion.getSelectedFeed();
        List<NewsItem> items = ServerApi.INSTANCE.getRepositoryManager().getNewsBox().getNews(selectedFeed != null ? selectedFeed.getRouteId() : null);

        List<NewsItem> filteredItems = new ArrayList<>();
        for (NewsItem news : items) {
            Date date = news.getDate();
            // Keeps items dated at or after the start of the selected period. An undated item
            // counts as time 0, so it survives only if the period starts at or before the epoch.
            if ((date != null ? date.getTime() : 0L) >= NewsPeriodSelector.instance.getSelectedPeriod().getStartDate().getTimeInMillis()) {
                filteredItems.add(news);
            }
        }

        filteredItems = CollectionsKt.toMutableList(filteredItems);
        // The list is always replaced; growth is reported. Example: 10 held and 13 filtered gives
        // showNewItemsAdded(3). Otherwise the items are only redrawn.
        int newItemsCount = filteredItems.size() - feeds.size();
        CollectionExtensionsKt.replaceContents(feeds, filteredItems);

        if (newItemsCount > 0) {
            NewsFeedsView view = getView();
            if (view != null) view.showNewItemsAdded(newItemsCount);
        } else {
            NewsFeedsView view2 = getView();
            if (view2 != null) view2.refreshItems();
        }

        // Called after the replacement because it checks the selection against the new items.
        updateSelection();

        NewsFeedsView view3 = getView();
        if (view3 != null) view3.showEmptyState(feeds.isEmpty());
    }

    public final void selectFeed(NewsFeed feed) {
        companion.setSelectedFeed(feed);

        List<NewsItem> items = feeds;
        NewsManager newsBox = ServerApi.INSTANCE.getRepositoryManager().getNewsBox();
        // The feed is read back through the companion instead of using the argument. A null
        // argument leaves the earlier choice in place, and a feed whose route the news box lacks
        // yields a null route id.
        NewsFeed selectedFeed = companion.getSelectedFeed();
        // Replaces the items in place with the news box's list for that route.
        CollectionExtensionsKt.replaceContents(items, newsBox.getNews(selectedFeed != null ? selectedFeed.getRouteId() : null));

        refreshView();
    }

    public final void selectItem(NewsItem item) {
        // The highlight is recorded only inside the runOnTablet block, while the detail below is
        // opened in every case.
        AnyExtensionKt.runOnTablet(() -> {
            selectedItem.set(item);
            return Unit.INSTANCE;
        });

        NewsFeed selectedFeed = companion.getSelectedFeed();
        router.openNewsDetail(selectedFeed != null ? selectedFeed.getRouteId() : null, item.getItemId());
    }

    @Override
    public void attachView(NewsFeedsView view) {
        super.attachView(view);

        // Clearing the selection makes the next updateSelection pick the first item again.
        selectedItem.set(null);
        allFeed.setName(StringResources.INSTANCE.getString(R.string.news_feeds_all));
    }

    public final List<NewsItem> getFeeds() {
        return feeds;
    }

    public final ValueHolder<NewsItem> getSelectedItem() {
        return selectedItem;
    }

    public final void showChoiceMenu() {
        // Titles and values both come from getPeriods in the same order, so the i-th title labels
        // the i-th period, and the click handler gets this presenter so it can refresh it.
        DialogManager.AlertDialogs.showChoice((Function1<ListDialog<CalendarPeriod>, Unit>) createChoiceItem -> {
            createChoiceItem.itemsTitle(ChoiceTitlesProvider.INSTANCE);
            createChoiceItem.itemsValue(ChoiceValuesProvider.INSTANCE);
            createChoiceItem.itemDefault(ChoiceDefaultProvider.INSTANCE);
            createChoiceItem.onItemClick(new PeriodSelectedHandler(NewsFeedsPresenter.this));
            return Unit.INSTANCE;
        });
    }

    public final void bindEvents() {
        // Loads once before subscribing, so the view is filled before any event arrives.
        loadItems();

        // All three subscriptions observe on the Android main thread, where the view is touched,
        // and each is held in disposables until dispose.
        disposables.add(
                EventBus.INSTANCE.eventsOfType(ItemPayload.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            // A single item changed, so feed counts and selection are reloaded and
                            // the rows redrawn, but the item list isn't reread.
                            loadFeeds();
                            NewsFeedsView view = getView();
                            if (view != null)
                                view.refreshItems();
                        }));

        disposables.add(
                EventBus.INSTANCE.eventsOfType(ItemListHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            // A new item list triggers a full reload, which also counts newly
                            // added items.
                            loadItems();
                        }));

        disposables.add(
                EventBus.INSTANCE.eventsOfType(ItemListPayload.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            // This payload only redraws the existing rows.
                            NewsFeedsView view = getView();
                            if (view != null) view.refreshItems();
                        }));
    }

    public final void dispose() {
        // A disposed CompositeDisposable stays disposed, so subscriptions added by a later
        // bindEvents are disposed at once.
        disposables.dispose();
    }

    // Lets the period choice handler refresh the list after replacing its items.
    public static final void refreshViewOf(NewsFeedsPresenter presenter) {
        presenter.refreshView();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the feed stored for the current server key only while the news box still holds
         * its route id, with a null route id looked up as -1. Otherwise it returns null and the
         * stored entry stays in the map.
         */
        public final NewsFeed getSelectedFeed() {
            NewsFeed feed = feedsByKey.get(ServerApi.INSTANCE.getCacheManager().getServerKey());
            if (feed != null && ServerApi.INSTANCE.getRepositoryManager().getNewsBox().getNewsFeeds().containsKey(feed.getRouteId() != null ? feed.getRouteId() : -1)) {
                return feed;
            }

            return null;
        }

        public final void setSelectedFeed(NewsFeed value) {
            // Null is ignored, so a stored feed can be replaced here but never cleared.
            if (value != null) {
                feedsByKey.put(ServerApi.INSTANCE.getCacheManager().getServerKey(), value);
            }
        }
    }

    public static final NewsFeedsPresenter.Companion companion = new NewsFeedsPresenter.Companion();

}
