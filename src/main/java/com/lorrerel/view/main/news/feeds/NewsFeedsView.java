/*
 * Callbacks the presenter drives: redraw the rows, toggle the empty state, show the sorted feed
 * list with its selection, show the feed counts, and report added items.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.NewsFeed;

import java.util.List;

public interface NewsFeedsView extends MvpView {
    void refreshItems();

    void showContent();

    void showEmptyState(boolean visible);

    void showFeedSelection(List<NewsFeed> feeds, NewsFeed selectedFeed);

    /**
     * allFeedsCount is allFeed's summed item count, and totalFeedsCount is the number of real
     * feeds.
     */
    void showFeedCounts(int allFeedsCount, int totalFeedsCount);

    /**
     * Receives how many more items the list holds than before, and the presenter only calls it
     * with a positive count.
     */
    void showNewItemsAdded(int addedNewItemCount);
}
