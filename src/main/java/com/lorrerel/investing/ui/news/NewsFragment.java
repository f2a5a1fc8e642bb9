/*
 * Shows the news list screen as the view half of an MVP pair, with its NewsPresenter resolved
 * lazily from the fragment's scope. The view binding is auto-cleared with the view. The list
 * adapter is built on first access and released in onDestroyView through a ResetManager, so each
 * new view gets a new adapter. Resuming subscribes the presenter to events and pausing
 * unsubscribes; the presenter then calls back through NewsView to fill the list and toggle the
 * placeholder. Preview mode, read from arguments built by Factory, decides which header buttons
 * show.
 */
package com.lorrerel.investing.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.CalendarBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.ui.info.InfoArgumentExtensionsKt;
import com.lorrerel.investing.ui.info.InfoArgumentsBuilder;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;

import java.util.List;

public final class NewsFragment extends MvpFragment implements NewsView {
    /**
     * Property descriptors for the two delegates: index 0 is used by getBinding and index 1 by
     * getAdapter.
     */
    static final KProperty<Object>[] delegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(NewsFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/InvestingFragmentNewsBinding;", 0)), (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(NewsFragment.class, "mInvestingNewsRvAdapter", "getMInvestingNewsRvAdapter()Lcom/lorrerel/investing/ui/news/newsList/InvestingNewsRvAdapter;", 0))};
    public static final Factory factory = new Factory(null);
    /**
     * Set in onAttach and cleared in onDetach; while it is null, More clicks do nothing.
     */
    private Listener listener;
    /**
     * Resolved from the scope on the first getPresenter call and reused afterwards, including by
     * createPresenter.
     */
    private final Lazy presenterLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) () -> (NewsPresenter) getScope().get(Reflection.getOrCreateKotlinClass(NewsPresenter.class), null, null));

    /**
     * Uses BindingFunction to bind the fragment's root view; it is only valid while the view
     * exists.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);

    /**
     * Holds the managed lazy values so releaseAll can drop the adapter together with the destroyed
     * view.
     */
    private final ResetManager adapterHolder = new ResetManager();

    private final LazyManagedValue adapterDelegate = ManagedLazies.managedLazy(adapterHolder, () -> {
        // the adapter is created on first use and set up on the list
        NewsFragment fragment = this;
        // The adapter shares the presenter's itemSubject, sends row clicks to ItemSelectionHandler
        // and takes its maximum count from the fragment arguments.
        NewsListAdapter adapter = new NewsListAdapter(InfoArgumentExtensionsKt.getMaxCount(fragment), fragment.getPresenter().getItemSubject(), new ItemSelectionHandler(fragment));
        // Stable ids let RecyclerView match existing rows across the full refreshes done in
        // showNews.
        adapter.setHasStableIds(true);
        bindingOf(fragment).list.setHasFixedSize(true);
        // With no item animator, the insert notifications from showNewsAt apply without animation.
        bindingOf(fragment).list.setItemAnimator(null);
        // False keeps the list unreversed.
        bindingOf(fragment).list.setLayoutManager(new LinearLayoutManager(fragment.getAppContext(), LinearLayoutManager.VERTICAL, false));
        bindingOf(fragment).list.setAdapter(adapter);
        return adapter;
    });

    /**
     * Static accessor so the adapter initializer can reach the private getBinding.
     */
    public static CalendarBinding bindingOf(NewsFragment fragment) {
        return fragment.getBinding();
    }
    private final void setupInfoButton(Context context) {
        ViewExtensionsKt.showBalloon$default((View)getBinding().btnInfo, InfoArgumentExtensionsKt.getTooltip(this), null, 2, null);
    }

    private static final void onMoreClicked(NewsFragment fragment, View v) {
        Listener listener = fragment.listener;
        if (listener != null) {
            // Falls back to a fixed key when the fragment has no tag, so showMoreMenu never
            // receives null.
            String tag = fragment.getTag();
            if (tag == null) {
                tag = "InvestingNewsFragment";
            }
            listener.showMoreMenu(tag);
        }
    }

    private static final void onCalendarClicked(NewsFragment this$0, View it) {
        NewsPresenter p = this$0.getPresenter();
        // Opens the period choice dialog built by the presenter.
        p.showChoiceMenu();
    }

    private static final void onInfoClicked(NewsFragment this$0, View view) {
        Context context = this$0.getBinding().btnInfo.getContext();
        this$0.setupInfoButton(context);
    }

    private final CalendarBinding getBinding() {
        return (CalendarBinding)bindingDelegate.getValue(this, delegates[0]);
    }

    /**
     * The first call after a view is created builds and attaches the adapter; after onDestroyView,
     * the next call builds a new one.
     */
    private final NewsListAdapter getAdapter() {
        return (NewsListAdapter)adapterDelegate.getValue(this, delegates[1]);
    }

    public NewsFragment() {
        super(R.layout.investing_fragment_news);
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter)getPresenter();
    }

    @Override
    public void showNews(List<NewsItem> items) {
        // Full reload: swaps the adapter data and redraws every row.
        getAdapter().replaceItems(items);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNewsAt(List<NewsItem> items, int position) {
        getAdapter().replaceItems(items);
        // position is the number of new items counted by loadItems, reported as inserted at the
        // top; growing from 5 to 8 items reports rows 0 to 2.
        getAdapter().notifyItemRangeInserted(0, position);
        RecyclerView recyclerView = getBinding().list;
        RecyclerViewHelpers.scrollToTopIfNeeded$default(recyclerView, false, 1, null);
    }

    @Override
    public void setLoading(boolean isLoading) {
        Placeholder placeholder = getBinding().placeholder;
        // The presenter passes items.isEmpty(), so the placeholder shows whenever the list is
        // empty.
        placeholder.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendNews(List<NewsItem> items) {
        // The data is swapped without a dataset notification; the helper refreshes visible rows on
        // the RecyclerView instead.
        getAdapter().replaceItems(items);
        RecyclerView recyclerView = getBinding().list;
        RecyclerViewHelpers.postVisibleItemsChanged(recyclerView,0);
    }

    @Override
    public void onSetupViews() {
        getPresenter().openNewsFilter();
    }

    @Override
    public void initData() {
        ImageButton imageButton = getBinding().btnCalendar;
        // Calendar icon tint and root background come from the current theme colors each time
        // initData runs.
        ContextKt.setTintColor((ImageView)imageButton, ThemeRegistry.INSTANCE.getThemeColors().getIconColor());
        getBinding().getRoot().setBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getBackgroundColor());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looked up on every attach, so a new host replaces the previous one.
        listener = FragmentExtensionsKt.findListener(this, Listener.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here forces the next getAdapter call to build an adapter for the next view
        // instead of reusing the old one.
        adapterHolder.releaseAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the presenter's event subscriptions while paused; events sent in that time are not
        // handled here.
        getPresenter().unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribeToEvents also reloads items at once, so the list catches up after a pause.
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageButton imageButton = getBinding().btnCalendar;
        // The calendar button shows outside preview, while More and Info show in preview.
        imageButton.setVisibility(InfoArgumentExtensionsKt.isPreview(this) ^ true ? View.VISIBLE : View.GONE);
        Button button = getBinding().btnMore;
        button.setVisibility(InfoArgumentExtensionsKt.isPreview(this) ? View.VISIBLE : View.GONE);
        ImageView imageView = getBinding().btnInfo;
        imageView.setVisibility(InfoArgumentExtensionsKt.isPreview(this) ? View.VISIBLE : View.GONE);
        NewsFragment $this$setOnClickListenerUi = this;
        getBinding().btnMore.setOnClickListener((View.OnClickListener)(v) -> {
            onMoreClicked($this$setOnClickListenerUi, v);
        });

        NewsFragment $this$setOnClickListenerUi1 = this;
        getBinding().btnCalendar.setOnClickListener((View.OnClickListener)(it) -> {
            onCalendarClicked($this$setOnClickListenerUi1, it);
        });

        NewsFragment $this$onClickEvent = this;
        getBinding().btnInfo.setOnClickListener((View.OnClickListener)(it) -> {
            onInfoClicked($this$onClickEvent, it);
        });
        TextView textView = getBinding().txtTitle;
        StringResources stringResources = StringResources.INSTANCE;
        textView.setText(stringResources.getString(R.string.investing_menu_title_news));
    }

    protected NewsPresenter getPresenter() {
        return (NewsPresenter)presenterLazy.getValue();
    }

    public interface Listener {
        void showMoreMenu(String key);
    }
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Runs init against a builder and stores its bundle as the arguments that preview mode,
         * max count and tooltip are later read from.
         */
        public final NewsFragment create(kotlin.jvm.functions.Function1<? super InfoArgumentsBuilder, kotlin.Unit> init) {
            NewsFragment fragment = new NewsFragment();
            fragment.setArguments(new InfoArgumentsBuilder(init).getBundle());
            return fragment;
        }
    }
}
