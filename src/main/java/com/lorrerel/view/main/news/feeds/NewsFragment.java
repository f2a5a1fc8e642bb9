/*
 * Shows the news list for a selected feed, together with feed tabs, a title that can carry an item
 * count, and an empty-state placeholder, as the view side of NewsFeedsPresenter. The presenter is
 * fetched lazily from getScope() and also serves as the MVP presenter. onResume calls its
 * bindEvents and onPause calls its dispose. setupRecycler builds the adapter from the presenter's
 * feeds and current selection. The presenter then drives the screen through refreshItems,
 * showNewItemsAdded, showFeedCounts, showFeedSelection and showEmptyState. Every view access goes
 * through getBinding(), which reads the auto-cleared value with the property reference in
 * bindingPropertyRefs.
 */
package com.lorrerel.view.main.news.feeds;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.NewsFeedBinding;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.NewsFeedView;
import com.lorrerel.view.customViews.Placeholder;

import java.util.List;

public final class NewsFragment extends MvpFragment implements NewsFeedsView {

    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, NewsBinder.INSTANCE);
    private LinearLayoutManager layoutManager;
    private NewsListAdapter adapter;
    /**
     * Resolved on first access rather than at construction, so getScope() is first used when
     * createPresenter or getNewsPresenter runs; every later call returns the same presenter.
     */
    private final Lazy presenterLazy = LazyKt.lazy(() -> getScope().get(Reflection.getOrCreateKotlinClass(NewsFeedsPresenter.class), null, null));

    @Override
    public Presenter createPresenter() {
        return getNewsPresenter();
    }

    public NewsFragment() {
        super(R.layout.fragment_news);
    }

    /**
     * Target of the btnCalendar click lambda; the clicked view is ignored and the presenter is
     * asked to show its choice menu.
     */
    private static final void onActionClicked(NewsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getNewsPresenter().showChoiceMenu();
    }

    private NewsFeedBinding getBinding() {
       // Index 0 is the only entry in bindingPropertyRefs, the KProperty describing this binding
       // property.
       return (NewsFeedBinding) binding.getValue(this, bindingPropertyRefs[0]);
    }

    @Override
    public void refreshItems() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewItemsAdded(int count) {
        // Positions 0 through count-1 are reported as new, so new items must sit at the head of
        // the adapter's data; for example, count 3 inserts positions 0, 1 and 2.
        adapter.notifyItemRangeInserted(0, count);
        // Mask 1: the flag takes its default value
        RecyclerViewHelpers.scrollToTopIfNeeded$default(getBinding().newsList, false, 1, null);
    }

    @Override
    public void showContent() {
        RecyclerViewHelpers.postVisibleItemsChanged(getBinding().newsList, 0);
    }

    @Override
    public void showFeedCounts(int totalNews, int feedCount) {
        String title = StringResources.INSTANCE.getString(R.string.menu_title_news);
        // The count is appended only when there are items and at most one feed. For example, 12
        // news in 1 feed gives "title (12)", while 12 news across 3 feeds, or 0 news, gives the
        // bare title.
        if (totalNews > 0 && feedCount <= 1){
            getBinding().titleText.setText(title + " (" + totalNews + ")");
        } else {
            getBinding().titleText.setText(title);
        }
    }

    @Override
    public void showFeedSelection(List<NewsFeed> feeds, @NonNull NewsFeed selectedFeed) {
        Intrinsics.checkNotNullParameter(feeds, "feeds");
        Intrinsics.checkNotNullParameter(selectedFeed, "currentFeed");

        // Tabs are visible only for three or more feeds; with two or fewer the host is hidden but
        // is still repopulated below.
        getBinding().tabHost.setVisibility(feeds.size() > 2 ? View.VISIBLE : View.GONE);
        // Cleared first so that repeated calls don't stack duplicate tabs.
        getBinding().tabHost.removeAllTabs();

        for (NewsFeed feed : feeds) {
            getBinding().tabHost.addFeed(feed);
        }
        NewsFeedView tabHost = getBinding().tabHost;
        Intrinsics.checkNotNullExpressionValue(tabHost, "binding.tabHost");
        // Selected once the new tabs are laid out, without notifying the feed listener
        tabHost.addFeedAndSelect(selectedFeed, false);
    }

    @Override
    public void showEmptyState(boolean visible) {
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with bindEvents in onResume, so each pause and resume cycle disposes the
        // presenter's events and binds them again.
        getNewsPresenter().dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNewsPresenter().bindEvents();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The adapter field stays null until setupRecycler runs, so refreshItems and
        // showNewItemsAdded must not be called before this point.
        setupRecycler();

        // Tab selections are forwarded unchanged to the presenter.
        getBinding().tabHost.setOnNewsFeedListener(new NewsFeedView.FeedListener() {
            @Override
            public void onFeedSelected(@NonNull NewsFeed feed) {
                Intrinsics.checkNotNullParameter(feed, "feed");
                getNewsPresenter().selectFeed(feed);
            }
        });

        NewsFragment fragment = this;
        getBinding().btnCalendar.setOnClickListener(v -> onActionClicked(fragment, v));
    }


    private void setupRecycler() {

        // A vertical, non-reversed layout, kept in a field next to the adapter.
        layoutManager = new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false);

        NewsListAdapter newAdapter = new NewsListAdapter(
                getNewsPresenter().getFeeds(),
                getNewsPresenter().getSelectedItem(),
                it -> {
                    Intrinsics.checkNotNullParameter(it, "it");

                    // The callback receives a pair. Only a first value of 0 selects the item
                    // carried as the second value; any other first value is ignored.
                    if (it.getFirst().intValue() == 0) {
                        getNewsPresenter().selectItem(it.getSecond());
                    }
                    return Unit.INSTANCE;
                });

        // Stable ids let RecyclerView keep views matched to their items across the
        // notifyDataSetChanged calls in refreshItems.
        newAdapter.setHasStableIds(true);
        adapter = newAdapter;

        getBinding().newsList.setHasFixedSize(true);
        // With no item animator, inserts from showNewItemsAdded and full refreshes apply without
        // animation.
        getBinding().newsList.setItemAnimator(null);
        // All arguments after the drawable take their default values
        getBinding().newsList.addItemDecoration(
                new ListDividerDecoration(
                        getViewContext().getDrawable(R.drawable.divider_list)));

        getBinding().newsList.setLayoutManager(layoutManager);
        getBinding().newsList.setAdapter(adapter);
    }

    protected NewsFeedsPresenter getNewsPresenter() {
        return (NewsFeedsPresenter) this.presenterLazy.getValue();
    }
    /**
     * The Kotlin companion, exposed as the companion field; newInstance creates a fragment with no
     * arguments.
     */
    public static final class Factory {
        private Factory() {
        }

        // Kotlin companion constructor; the marker is always null
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final NewsFragment newInstance() {
            return new NewsFragment();
        }
    }

    /**
     * Holds the single reflection entry for the binding property, which getBinding passes to
     * binding.getValue.
     */
    static final KProperty<Object>[] bindingPropertyRefs = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(
                    (NewsFragment.class),
                    "binding",
                    "getBinding()Lcom/lorrerel/binding/NewsFeedBinding;", 0)) };

    public static final NewsFragment.Factory companion = new NewsFragment.Factory(null);
}
