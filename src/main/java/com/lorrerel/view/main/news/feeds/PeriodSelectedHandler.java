/*
 * Applies a period picked in the choice dialog to the presenter's list. It stores the period,
 * reads the news of the feed stored as selected, and keeps the items dated at or after the
 * period's start. It then puts them into the presenter's item list in place and refreshes the view
 * through refreshViewOf. Unlike the presenter's own reload, it doesn't report how many items were
 * added.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PeriodSelectedHandler extends Lambda implements Function1 {
    final NewsFeedsPresenter presenter;

    PeriodSelectedHandler(NewsFeedsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void onPeriodSelected(CalendarPeriod period) {
        // Set first, because the filter below reads the start date back from the selector.
        NewsPeriodSelector.instance.setPeriod(period);

        NewsManager newsBox = ServerApi.INSTANCE.getRepositoryManager().getNewsBox();
        NewsFeedsPresenter.Companion companion = NewsFeedsPresenter.companion;
        NewsFeed selectedFeed = companion.getSelectedFeed();
        List<NewsItem> items = newsBox.getNews(selectedFeed != null ? selectedFeed.getRouteId() : null);

        List<NewsItem> filteredItems = new ArrayList<>();
        for (NewsItem item : items) {
            Date date = item.getDate();
            // For example, a period starting at time t keeps an item dated t and drops one dated a
            // millisecond earlier. Undated items count as time 0.
            if ((date != null ? date.getTime() : 0L) >= NewsPeriodSelector.instance.getSelectedPeriod().getStartDate().getTimeInMillis()) {
                filteredItems.add(item);
            }
        }
        filteredItems = CollectionsKt.toMutableList(filteredItems);

        // Replaced in place, so the list that getFeeds returns stays the same object.
        CollectionExtensionsKt.replaceContents(presenter.getFeeds(), filteredItems);

        NewsFeedsPresenter.refreshViewOf(presenter);
    }

    @Override
    public Object invoke(Object period) {
        onPeriodSelected((CalendarPeriod) period);
        return Unit.INSTANCE;
    }

}
