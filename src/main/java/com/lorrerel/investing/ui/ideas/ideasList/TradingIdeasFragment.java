/*
 * Shows a list of trading ideas under a tab row of instrument types, and implements
 * TradingIdeasView so the presenter drives its show and update methods. The presenter is resolved
 * lazily from the fragment's scope. The view binding is held through autoClearedValue. The list
 * adapter is a managed lazy registered with resetManager, which is released in onDestroyView. The
 * first access to the adapter builds it and wires it into binding.ideasList, so that access needs
 * a created view. The presenter's event subscription follows the resumed state: subscribeToEvents
 * runs in onResume and dispose runs in onPause.
 */
package com.lorrerel.investing.ui.ideas.ideasList;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.binding.IdeasBinding;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasAdapter;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasPresenter;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasView;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;

import java.util.List;

public final class TradingIdeasFragment extends MvpFragment implements TradingIdeasView {
    /**
     * Property metadata handed to the delegates' getValue. Index 0 describes binding and index 1
     * the adapter, so getBinding and getMTradingIdeasRvAdapter must keep these indices.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1((PropertyReference1) new PropertyReference1Impl(TradingIdeasFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/IdeasBinding;", 0)), Reflection.property1((PropertyReference1) new PropertyReference1Impl(TradingIdeasFragment.class, "mTradingIdeasRvAdapter", "getMTradingIdeasRvAdapter()Lcom/lorrerel/investing/ui/tradingideas/TradingIdeasAdapter;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Built on first access by TradingIdeasFragmentAdapterInitializer and registered with
     * resetManager, which onDestroyView releases.
     */
    private final LazyManagedValue adapter;
    private final FragmentAutoClearedValueBinding binding;
    /**
     * Resolved on the first getValue by TradingIdeasPresenterInitializer; later calls return that
     * same presenter.
     */
    private final Lazy presenter = LazyKt.lazy(new TradingIdeasPresenterInitializer(this));
    private final ResetManager resetManager;

    /**
     * Also used by TradingIdeasFragmentAdapterInitializer to reach ideasList.
     */
    final IdeasBinding getBinding() {
        return (IdeasBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    private final TradingIdeasAdapter getMTradingIdeasRvAdapter() {
        return (TradingIdeasAdapter) this.adapter.getValue(this, delegatedProperties[1]);
    }

    public TradingIdeasFragment() {
        super(R.layout.investing_fragment_ideas);
        TradingIdeasFragment tradingIdeasFragment = this;
        // The factory passed here is the IdeasBinding.bind reference, which binds an existing View
        // rather than inflating one.
        this.binding = FragmentExtensionsKt.autoClearedValue(tradingIdeasFragment, (Function1) TradingIdeasFragmentBindingFactory.INSTANCE);
        this.resetManager = new ResetManager();
        // resetManager must be assigned before this line, because the adapter lazy is registered
        // with it.
        this.adapter = ManagedLazies.managedLazy(this.resetManager, new TradingIdeasFragmentAdapterInitializer(this));
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance as getPresenter, so the base class and this
        // fragment share one presenter.
        return getPresenter();
    }

    @Override
    public void showIdeas(List<TradingIdea> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Replaces the list, refreshes it and may scroll to the top. updateIdeas swaps items
        // without refreshItems or scrolling.
        getMTradingIdeasRvAdapter().setItems(items);
        getMTradingIdeasRvAdapter().refreshItems();
        RecyclerView recyclerView = getBinding().ideasList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.ideasList");
        // Mask 1 makes the first optional argument take its default value.
        RecyclerViewKt.scrollToTopIfNeeded$default(recyclerView, false, 1, null);
    }

    @Override
    public void showSelection(List<? extends InstrumentType> instrumentsType, InstrumentType currentType) {
        Intrinsics.checkNotNullParameter(instrumentsType, "instrumentsType");
        Intrinsics.checkNotNullParameter(currentType, "currentType");
        RecyclerView recyclerView = getBinding().tabHost;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.tabHost");
        // The tab adapter receives both the available types and the type to mark as current; a
        // null argument fails the checks above.
        RecyclerViewKt.getInstrumentAdapter(recyclerView).submitItems(instrumentsType, currentType);
    }

    @Override
    public void setLoading(boolean loading) {
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        // A hidden placeholder takes no layout space.
        placeholder.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateIdeas(List<TradingIdea> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        getMTradingIdeasRvAdapter().setItems(items);
        RecyclerView recyclerView = getBinding().ideasList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.ideasList");
        // Only the rows currently on screen are notified, and no scroll happens, unlike in
        // showIdeas.
        RecyclerViewKt.notifyVisibleRangeChanged(recyclerView);
    }

    @Override
    public void setRefreshing(boolean loading) {
        RecyclerView recyclerView = getBinding().tabHost;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.tabHost");
        recyclerView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetupViews() {
        getPresenter().openNewIdea();
    }

    @Override
    public void initData() {
        // The background is read from the current theme colors when initData runs.
        getBinding().getRoot().setBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getBackground());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and releases what resetManager holds, including the adapter lazy; that
        // adapter was configured against this view's ideasList.
        this.resetManager.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dispose here pairs with subscribeToEvents in onResume, and each pause and resume cycle
        // repeats both.
        getPresenter().dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getBinding().tabHost;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.tabHost");
        // Each tab the user picks goes to InstrumentTypeSelectedHandler, which calls the
        // presenter's setInstrumentType.
        RecyclerViewKt.setupInstrumentList(recyclerView, new InstrumentTypeSelectedHandler(this));
    }

    protected TradingIdeasPresenter getPresenter() {
        // The cast is needed because the Lazy field is untyped.
        return (TradingIdeasPresenter) this.presenter.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only distinguishes this constructor; the static Companion field
         * passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No Bundle arguments are set on the new fragment.
         */
        public final TradingIdeasFragment newInstance() {
            return new TradingIdeasFragment();
        }
    }

    @Override
    public void refreshTimers() {
        RecyclerView recyclerView = getBinding().ideasList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.ideasList");
        // Rebinds the visible ideas rows through postVisibleItemsChanged without replacing the
        // list data.
        RecyclerViewKt.postVisibleItemsChanged(recyclerView, 0);
    }
}
