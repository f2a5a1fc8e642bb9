/*
 * Runs when a period is picked in the choice dialog. It stores the period on the shared
 * NewsPeriodSelector and reloads cached news for the selected feed. It keeps items dated at or
 * after the period's start, refills the presenter's list with them and asks the presenter to
 * redraw.
 */
package com.lorrerel.investing.ui.news;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.main.news.NewsPeriodSelector;
import com.lorrerel.view.main.news.feeds.NewsFeedsPresenter;

final class ChoiceHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final NewsPresenter presenter;
    ChoiceHandler(NewsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void handle(CalendarPeriod it) {
        // Stored first because the filter below reads the start date back from the selector, not
        // from the argument.
        NewsPeriodSelector.instance.setPeriod(it);
        NewsManager news = ApiManager.INSTANCE.getSessionManager().getNewsManager();
        NewsFeed feed = NewsFeedsPresenter.companion.getSelectedFeed();
        // With no selected feed, a null route id is passed to getNews.
        Iterable<NewsItem> allNews = (Iterable)news.getNews(feed != null ? feed.getRouteId() : null);
        Collection filtered = new ArrayList();
        Iterator<NewsItem> iterator = allNews.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            NewsItem newsItem = (NewsItem)element;
            Date date = newsItem.getDate();
            // Undated items count as time zero, so they are kept only when the period starts at or
            // before the epoch.
            long time = date != null ? date.getTime() : 0L;
            // The bound is inclusive: with a start of 1,000 ms, an item at 1,000 is kept and one
            // at 999 is dropped.
            if (time >= NewsPeriodSelector.instance.getSelectedPeriod().getStartDate().getTimeInMillis()) {
                filtered.add(element);
            }
        }

        List list = CollectionsKt.toMutableList(filtered);
        // Goes through NewsPresenter's static accessor because items is private there; the
        // presenter keeps the same list object, whose contents are replaced.
        CollectionExtensionsKt.replaceContents(NewsPresenter.getItems(this.presenter), list);
        NewsPresenter.refreshItems(this.presenter);
    }

    @Override
    public Object invoke(Object o1) {
        handle((CalendarPeriod) o1);
        // Returns Unit to satisfy the dialog's Function1 contract.
        return Unit.INSTANCE;
    }

}
