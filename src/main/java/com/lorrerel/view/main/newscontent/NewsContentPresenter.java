/*
 * Finds a news item by id in the feeds held by ApiManager's news manager, keeps it, and pushes its
 * fields to the attached NewsContentView. With a feed id the search covers only that feed; without
 * one it covers every feed's items merged together. On tablets the item is also marked read.
 * Rendering loads a page when the category is a valid URL and the HTML body otherwise. Each view
 * call is skipped while no view is attached.
 */
package com.lorrerel.view.main.newscontent;

import android.content.Context;
import android.webkit.URLUtil;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public final class NewsContentPresenter extends BasePresenter<NewsContentView> {
    private final Context context;
    private NewsItem newsItem;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewsContentPresenter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void loadNews(Integer feedId, long newsId) {

        NewsItem newsItem = null;

        if (feedId != null) {
            // A feed id with no matching feed, or a feed without items, leaves newsItem null.
            NewsFeed feed = ApiManager.INSTANCE
                    .getSessionManager()
                    .getNewsManager()
                    .getFeeds().get(feedId);

            if (feed != null) {
                ConcurrentMap<Long, NewsItem> items = feed.getNewsItems();
                if (items != null) {
                    newsItem = items.get(newsId);
                }
            }

        } else {
            // Keeps the feeds' iteration order. If two feeds hold the same id, putAll keeps the
            // item from the feed visited last.
            Map<Long, NewsItem> merged = new LinkedHashMap<>();

            for (Map.Entry<Integer, NewsFeed> entry : ApiManager.INSTANCE
                    .getSessionManager()
                    .getNewsManager()
                    .getFeeds().entrySet()) {

                merged.putAll(entry.getValue().getNewsItems());
            }
            newsItem = merged.get(newsId);
        }

        NewsContentView activity = this.getView();

        if (activity != null) {
            // The placeholder shows when the lookup found nothing, for example an unknown newsId
            // or feed id, and is hidden otherwise; rendering below then does nothing for a null
            // item.
            activity.setPlaceholderVisible(newsItem == null);
        }

        this.newsItem = newsItem;
        // runOnTablet decides whether the lambda runs; saveNewsItem reads this.newsItem, so the
        // field has to be assigned first.
        AnyExtensionKt.runOnTablet(() ->{
            saveNewsItem();
            return Unit.INSTANCE;
        });

        renderNewsItem(true);
    }

    /**
     * Does nothing while no item is held; otherwise the news manager marks the held item as read.
     */
    public final void saveNewsItem() {
        NewsItem item = this.newsItem;

        if(item != null) {
            ApiManager.INSTANCE
                    .getSessionManager()
                    .getNewsManager()
                    .markNewsRead(item);
        }
    }
    private void renderNewsItem(boolean renderWeb) {

        NewsItem item = this.newsItem;
        if(item != null) {
            String title = item.getTitle();
            if(title != null) {
                NewsContentView activity = getView();
                if(activity != null) {
                    activity.setTitle(title);
                }
            }

            // The item's URL, not a source name, is what the view shows as the author.
            String source = item.getUrl();
            if(source != null) {
                NewsContentView activity = getView();
                if(activity != null) {
                    activity.setAuthor(source);
                }
            }

            Date date = item.getDate();
            if(date != null) {
                // Mask 12: the last two arguments take their default values
                String dateText = DateExtensionsKt.formatDateTime$default(date, DateStyle.MEDIUM, DateStyle.MEDIUM, null, null, 12, null);

                NewsContentView activity = getView();
                if(   activity != null) {
                    activity.setDate(dateText);
                }
            }

            if(renderWeb) {
                // A category that URLUtil accepts as a URL is loaded as a page; otherwise the body
                // is rendered as HTML, and nothing loads when the body is null.
                if(URLUtil.isValidUrl(item.getCategory())) {
                    NewsContentView activity = this.getView();
                    if(activity != null) {
                        String cat = item.getCategory();
                        activity.showUrl(cat != null ? cat : "");
                    }
                }
                else {
                    String body = item.getBody();
                    if(body != null) {
                        NewsContentView activity = this.getView();
                        if(activity != null) {
                            activity.showHtml(body);
                        }
                    }
                }
            }
        }
    }
}
