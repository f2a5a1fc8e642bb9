/*
 * Finds a news item in the session's feeds and pushes its title, source and date subtitle, and
 * content to NewsDetailView. selectNews is the entry point. It resolves the item from one feed
 * keyed by route id, or from all feeds merged together. It then refills the local list for that
 * route, renders the view and marks the item read. start loads the list and subscribes to
 * ItemListHolder events to refresh it, and stop drops those subscriptions. selectedId,
 * selectedItem and items are shared by these calls.
 */
package com.lorrerel.investing.ui.info.detail;

import android.webkit.URLUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * Controls the news detail screen.
 */
public final class NewsDetailPresenter extends BasePresenter<NewsDetailView> {
    /**
     * Holds the subscriptions made in start. stop clears them so the next start can add new ones.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    private final Router router;
    private final AccountMenuPresenter headerPresenter;

    /**
     * Route id from the last selectNews call. It is passed to getNews, and null means no single
     * route.
     */
    private Integer selectedId;
    private NewsItem selectedItem;
    /**
     * Local copy of the route's news list. It is used to find the selected item's index.
     */
    private final List<NewsItem> items;

    public NewsDetailPresenter(Router router, AccountMenuPresenter presenterHeader) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(presenterHeader, "presenterHeader");

        this.router = router;
        this.headerPresenter = presenterHeader;
        this.items = new ArrayList<>();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Each view call checks getView() for null, so updates are skipped while no view is attached.
     * The title is set only when it is non-null. The subtitle formats the placeholder_comma string
     * with the URL and a SHORT relative date, using an empty string for each missing value.
     */
    private void updateView(boolean loadContent) {
        final NewsItem item = selectedItem;
        if (item != null) {
            String title = item.getTitle();
            if (title != null) {
                final NewsDetailView fragmentActivity = this.getView();
                if (fragmentActivity != null) {
                    fragmentActivity.setTitle(title);
                }
            }

            String source = item.getUrl();
            if (source == null) {
                source = "";
            }
            final String sourceCode;
            Date date = item.getDate();
            if (date != null) {
                sourceCode = DateExtensionsKt.formatRelativeDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, 4, null);
            } else {
                sourceCode = null;
            }
            final String dateStr = sourceCode != null ? sourceCode : "";
            NewsDetailView fragmentActivity = getView();
            if (fragmentActivity != null) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format(StringResources.INSTANCE.getString(R.string.placeholder_comma),
                        Arrays.copyOf(new Object[]{source, dateStr}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                fragmentActivity.setSubtitle(format);
            }

            if (loadContent) {
                String urlToLoad = item.getCategory();
                // The item's category, not its URL, decides the content. A valid URL in category
                // is loaded as a page; otherwise a non-null body is rendered as HTML; otherwise
                // nothing is loaded.
                if (URLUtil.isValidUrl(urlToLoad)) {
                    final NewsDetailView fragmentActivity1 = getView();
                    if (fragmentActivity1 != null) {
                        String url = item.getCategory();
                        fragmentActivity1.loadUrl(url != null ? url : "");
                    }
                } else {
                    String body = item.getBody();
                    if (body != null) {
                        final NewsDetailView fragmentActivity1 = getView();
                        if (fragmentActivity1 != null) {
                            fragmentActivity1.loadHtml(body);
                        }
                    }
                }
            }
        }
    }

    private void loadItems() {
        List newsList = ApiManager.INSTANCE.getSessionManager().getNewsManager().getNews(selectedId);
        // The list is replaced only when the fetched list is longer. For example, 10 stored and 12
        // fetched replaces the list, but 12 stored and 12 fetched keeps the old contents even if
        // they differ.
        if (newsList.size() > items.size()) {
            CollectionExtensionsKt.replaceContents(items, newsList);
        }
    }

    public void selectItemAt(int index) {
        // A negative or out-of-range index gives null, so nothing is marked read. selectNews
        // passes -1 when the id is not in the list.
        NewsItem item = CollectionsKt.getOrNull(items, index);
        if (item != null) {
            ApiManager.INSTANCE.getSessionManager().getNewsManager().markAsRead(item);
        }
    }

    /**
     * Selects the appropriate item based on input identifiers.
     *
     * @param routeId identifier of the news source
     * @param newsId  identifier of the news item
     */
    public void selectNews(Integer routeId, long newsId) {
        // Stored before the lookup so that the later getNews call uses the same route.
        selectedId = routeId;
        NewsItem item;
        if (routeId != null) {
            // The feed is looked up by route id. A missing feed or a missing item map leaves the
            // item null.
            NewsFeed feed = (NewsFeed) ApiManager.INSTANCE.getSessionManager().getNewsManager().getFeeds().get(routeId);
            if (feed != null) {
                ConcurrentMap<Long, NewsItem> newsItems = feed.getNewsItems();
                item = newsItems != null ? newsItems.get(newsId) : null;
            } else {
                item = null;
            }
        } else {
            // With no route, items from every feed are merged. If a news id occurs in several
            // feeds, the entry from the feed iterated last wins.
            Map<Long, NewsItem> matchedItems = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) ApiManager.INSTANCE.getSessionManager().getNewsManager().getFeeds()).entrySet()) {
                NewsFeed currentNewsFeed = (NewsFeed) entry.getValue();
                matchedItems.putAll(currentNewsFeed.getNewsItems());
            }
            item = matchedItems.get(newsId);
        }

        NewsDetailView fragmentActivity = getView();
        if (fragmentActivity != null) {
            // The placeholder is shown exactly when no item was found.
            fragmentActivity.showPlaceholder(item == null);
        }
        selectedItem = item;
        // Unlike loadItems, this replaces the list regardless of its size.
        CollectionExtensionsKt.replaceContents(items, ApiManager.INSTANCE.getSessionManager().getNewsManager().getNews(selectedId));

        boolean apply = true;
        // The expression always evaluates to true, so content is loaded.
        updateView((1 & 1) != 0 ? true : apply);
        // Linear search for newsId in items that yields -1 when the id is absent. For example, ids
        // [5, 7, 9] with newsId 9 give index 2.
        Iterator<NewsItem> iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getItemId() == newsId) {
                break;
            }
            index++;
        }
        selectItemAt(index);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The header title is reset to the news menu title on every start.
        headerPresenter.setTitle(StringResources.INSTANCE.getString(R.string.investing_menu_title_news));
    }

    /**
     * Loads the news list and starts listening for its updates.
     */
    public void start() {
        // Loads once now, then again on each ItemListHolder event. The event's payload is ignored.
        loadItems();

        Function1<ItemListHolder, Unit> onItemsChanged = new Function1<ItemListHolder, Unit>() {
            @Override
            public Unit invoke(ItemListHolder itemListHolder) {
                loadItems();
                return Unit.INSTANCE;
            }
        };
        // Events are handled on the Android main thread.
        disposables.add(EventBus.instance.eventsOfType(ItemListHolder.class).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> onItemsChanged.invoke((ItemListHolder) event)));
    }

    /**
     * Stops listening for news list updates.
     */
    public void stop() {
        disposables.clear();
    }

    public void navigateToNews() {
        // Navigates back one step through the router.
        FragmentNavigator.back$default(router, 1, 0, 2, null);
    }
}
