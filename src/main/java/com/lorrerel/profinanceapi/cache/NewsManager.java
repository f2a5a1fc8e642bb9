/*
 * Caches news items per feed, keyed by route position, and tracks unread counts together with a
 * set of read item ids. addNewsFeed creates feeds, onNewsMessage converts incoming messages into
 * items under their feed, and markNewsRead flips an item to read, lowers its feed's count and
 * pushes the read ids back to the quote manager. The read-id set is loaded lazily from the quote
 * manager on first use. Changes are announced through the notification manager, and range requests
 * clear every feed before asking for news again.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.NewsMessage;
import com.lorrerel.profinanceapi.messages2.OrderListResponse;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model.ItemListPayload;
import com.lorrerel.profinanceapi.model.ItemPayload;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.profinanceapi.model2.OrderParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class NewsManager {

    public static final Companion Companion = new Companion(null);

    /**
     * Static, so every NewsManager instance shares the same feeds; addNewsFeed fills it, keyed by
     * route position.
     */
    private static final ConcurrentHashMap<Integer, NewsFeed> newsFeeds =
            new ConcurrentHashMap<>();
    /**
     * Loaded on first access; markNewsRead adds to this set and hands it back to the quote
     * manager.
     */
    private final Lazy newsReadIds = LazyKt.lazy((Function0) NewsReadIdsSupplier.INSTANCE);

    /**
     * Behaves like getNews$default below: bit 0 of the mask replaces feedId with null and so lists
     * every feed.
     */
    public static List getNews(NewsManager newsManager, Integer feedId, int mask, Object unused) {
        return newsManager.getNews((mask & 1) != 0 ? null : feedId);
    }

    /**
     * A given feed id returns a sorted copy of that feed's items, or an empty list for an unknown
     * feed; null merges all feeds and sorts the merged list in place. Both paths rely on
     * NewsItem's natural ordering.
     */
    public final List<NewsItem> getNews(Integer feedId) {
        if (feedId != null) {
            NewsFeed newsFeed = getNewsFeeds().get(feedId);
            List list = null;
            if (newsFeed != null) {
                ConcurrentMap<Long, NewsItem> map = newsFeed.getNewsItems();
                if (map != null) {
                    Collection<NewsItem> values = map.values();
                    if (values != null) {
                        list = CollectionsKt.toMutableList(values);
                    }
                }
            }
            if (list == null) {
                list = new ArrayList();
            }
            return CollectionsKt.toMutableList((Collection) CollectionsKt.sorted(list));
        }
        List<NewsItem> all = new ArrayList();
        Collection<NewsFeed> values = getNewsFeeds().values();
        Intrinsics.checkNotNullExpressionValue(values, "newsFeeds.values");
        for (NewsFeed newsFeed : values) {
            all.addAll(newsFeed.getNewsItems().values());
        }
        CollectionsKt.sort((List) all);

        return all;
    }

    public final ConcurrentHashMap<Integer, NewsFeed> getNewsFeeds() {
        return newsFeeds;
    }

    /**
     * Already-read items are skipped, so one item object lowers the unread count at most once. The
     * feed is found by the item's priority, which onNewsMessage fills with the route id.
     */
    public final void markNewsRead(NewsItem news) {
        Intrinsics.checkNotNullParameter(news, "news");
        if (news.isRead()) {
            return;
        }
        news.setRead(true);
        NewsFeed newsFeed = getNewsFeeds().get(news.getPriority());
        if (newsFeed != null) {
            newsFeed.setCount(newsFeed.getCount() - 1);
            // Clamps at zero, for example when clearUnreadCounts reset the count before the item
            // was marked.
            if (newsFeed.getCount() < 0) {
                newsFeed.setCount(0);
            }
        }
        getReadNewsIds().add(news.getItemId());
        // The whole set goes back to the quote manager, then listeners get an ItemPayload for the
        // item.
        ApiManager.INSTANCE.getQuoteManager().setTrackedIds(getReadNewsIds());
        ApiManager.INSTANCE.getNotificationManager().onEvent(new ItemPayload(news));
    }

    /**
     * Only closed routes create a feed, and putIfAbsent keeps an existing feed along with its
     * items and count.
     */
    public final void addNewsFeed(OrderParams route) {
        Intrinsics.checkNotNullParameter(route, "route");
        if (route.isClosed()) {
            NewsFeed newsFeed = new NewsFeed(route.getLabel(), 0, Integer.valueOf(route.getPosition()), new ConcurrentHashMap());
            getNewsFeeds().putIfAbsent(route.getPosition(), newsFeed);
        }
    }

    /**
     * Converts each message to a NewsItem and files it under its route's feed, dropping items for
     * routes without a feed. Items whose id is already present count as updated and the rest as
     * added; the unread count rises only for added items whose id is not in the read set.
     */
    public final void onNewsMessage(OrderListResponse message) {
        Intrinsics.checkNotNullParameter(message, "message");
        List<NewsItem> added = new ArrayList();
        List<NewsItem> updated = new ArrayList();
        for (NewsMessage item : message.getOrders()) {
            NewsItem newsEvent = new NewsItem();
            newsEvent.setItemId(item.getNewsId());
            newsEvent.setPriority(item.getRouteId());
            newsEvent.setDate(new Date(item.getDate()));
            newsEvent.setTitle(item.getTheme());
            // Joins the text of each sub-item with no separator, prefix or postfix; limit -1
            // disables truncation, so the ellipsis is not applied.
            newsEvent.setBody(CollectionsKt.joinToString((Iterable) item.getNewsItems(), (CharSequence) "", "", "", -1, "...", (Function1) NewsTitleExtractor.INSTANCE));
            newsEvent.setUrl(item.getSource());
            boolean textNonEmpty = item.getText().length() > 0 ? true : false;
            newsEvent.setCategory(textNonEmpty && !StringsKt.isBlank((CharSequence) item.getText()) && !StringsKt.contains((CharSequence) item.getText(), (CharSequence) "http", false)
                    ? Intrinsics.stringPlus("http://", (Object) item.getText()) : item.getText());
            // The read flag is taken from the read set, so an item replaced by an update keeps its
            // read state when its id was recorded.
            newsEvent.setRead(getReadNewsIds().contains(Long.valueOf(newsEvent.getItemId())));
            NewsFeed newsFeed = getNewsFeeds().get(item.getRouteId());
            if (newsFeed == null)
                continue;

            if (newsFeed.getNewsItems().containsKey(newsEvent.getItemId())) {
                updated.add(newsEvent);
            } else {
                added.add(newsEvent);
                if (!getReadNewsIds().contains(item.getNewsId())) {
                    newsFeed.setCount(newsFeed.getCount() + 1);
                }
            }
            // Replaces any earlier item with the same id.
            newsFeed.getNewsItems().put(newsEvent.getItemId(), newsEvent);
        }
        // Updated items are announced before added ones, and each list only when it is non-empty.
        if (!((Collection) updated).isEmpty()) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new ItemListPayload(updated));
        }
        if (!((Collection) added).isEmpty()) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new ItemListHolder(added));
        }
    }

    /**
     * Sends all route ids in one request with flag 0.
     */
    public final void requestNews(int[] routeIDs) {
        Intrinsics.checkNotNullParameter(routeIDs, "routeIDs");
        ApiManager.INSTANCE.getHeartbeatManager().sendRoutesWithFlag(routeIDs, (byte) 0);
    }

    /**
     * Clears every feed's items and counts first so the replies rebuild them, then sends one
     * request per route with the same date range and message limit.
     */
    public final void requestNewsRange(int[] routeIDs, long fromDate, long toDate, int maxMessages) {
        Intrinsics.checkNotNullParameter(routeIDs, "routeIDs");
        clearUnreadCounts();
        for (int routeID : routeIDs) {
            ApiManager.INSTANCE.getHeartbeatManager().sendRoutes(0, new int[]{routeID}, Long.valueOf(fromDate), Long.valueOf(toDate), maxMessages);
        }
    }

    public final Set<Long> getReadNewsIds() {
        return (Set) this.newsReadIds.getValue();
    }

    /**
     * Keeps the feeds themselves and drops only their counts and items.
     */
    public final void clearUnreadCounts() {
        Collection<NewsFeed> values = getNewsFeeds().values();
        Intrinsics.checkNotNullExpressionValue(values, "newsFeeds.values");
        for (NewsFeed value : values) {
            value.setCount(0);
            value.getNewsItems().clear();
        }
    }

    /**
     * Removes every feed from the shared static map, which affects all instances.
     */
    public final void clear2() {
        newsFeeds.clear();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /** Default-argument form of getNews(Integer): bit 0 of the mask means all feeds. */
    public static List getNews$default(NewsManager newsManager, Integer feedId, int mask, Object unused) {
        return newsManager.getNews((mask & 1) != 0 ? null : feedId);
    }

    /** News feeds by route position (= getNewsFeeds()). */
    public final ConcurrentHashMap<Integer, NewsFeed> getFeeds() {
        return getNewsFeeds();
    }

    /** Marks the item read (= markNewsRead(NewsItem)). */
    public final void markAsRead(NewsItem news) {
        markNewsRead(news);
    }
}
