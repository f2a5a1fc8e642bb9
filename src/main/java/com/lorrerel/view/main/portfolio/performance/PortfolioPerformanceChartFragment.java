/*
 * Hosts the portfolio performance screen, a line chart of percent returns above a grid of summary
 * fields for the item selected in PortfolioPresenter. onViewCreated sets up the grid and chart,
 * then asks the presenter to start a calculation. The presenter answers through showGridFields and
 * showChartData. The presenter is fetched lazily from the fragment's scope, and its event
 * subscriptions follow the resume and pause cycle.
 */
package com.lorrerel.view.main.portfolio.performance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.binding.AssetInfoChartBinding;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartStyle;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.PercentFormatter;
import com.lorrerel.view.main.positions.GridAdapter;

import java.util.List;

public final class PortfolioPerformanceChartFragment extends MvpFragment implements PortfolioPerformanceView {
    /**
     * Describes the binding property so bindingDelegate.getValue can be handed a KProperty, as
     * getBinding does with index 0.
     */
    static final KProperty<?>[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(PortfolioPerformanceChartFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/AssetInfoChartBinding;", 0))};
    public static final Factory Companion = new Factory(null);

    /**
     * Every getBinding call reads through this delegate, which was built with ChartBinder to turn
     * the fragment's view into an AssetInfoChartBinding.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, ChartBinder.INSTANCE);
    private GridAdapter gridAdapter;
    private GridLayoutManager layoutManager;
    private final Lazy presenterLazy;

    public PortfolioPerformanceChartFragment() {
        super(R.layout.fragment_portfolio_performance_chart);
        // The presenter is looked up in the scope on the first getPresenter call and cached, so
        // createPresenter and the lifecycle methods all share one instance.
        this.presenterLazy = LazyKt.lazy(() -> (PortfolioPerformancePresenter) getScope().get(Reflection.getOrCreateKotlinClass(PortfolioPerformancePresenter.class), null, null));
    }

    private final AssetInfoChartBinding getBinding() {
        return (AssetInfoChartBinding) bindingDelegate.getValue((Fragment) this, propertyDelegates[0]);
    }

    public PortfolioPerformancePresenter getPresenter() {
        return (PortfolioPerformancePresenter) this.presenterLazy.getValue();
    }

    @Override
    protected Presenter<?> createPresenter() {
        return getPresenter();
    }

    private final void setupRecyclerView() {
        // The grid's column count comes from an integer resource, so it can differ by device
        // configuration without code changes.
        this.layoutManager = new GridLayoutManager(getAppContext(), getViewContext().getResources().getInteger(R.integer.chart_grid_field_column_count));
        GridAdapter adapter = new GridAdapter();
        this.gridAdapter = adapter;
        getBinding().assetInfoList.setHasFixedSize(true);
        // A null item animator turns off change animations when setItems replaces the grid rows.
        getBinding().assetInfoList.setItemAnimator(null);
        RecyclerView recyclerView = getBinding().assetInfoList;
        GridLayoutManager gridLayoutManager = this.layoutManager;
        GridAdapter adapterToSet = null;
        // The field was assigned just above, so this branch cannot be taken here.
        if (gridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            gridLayoutManager = null;
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView adapterRecyclerView = getBinding().assetInfoList;
        GridAdapter currentAdapter = this.gridAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGridFieldRvAdapter");
        } else {
            adapterToSet = currentAdapter;
        }
        adapterRecyclerView.setAdapter(adapterToSet);
    }

    @Override // com.lorrerel.view.main.portfolio.performance.PortfolioPerformanceView
    public void showChartData(SymbolID symbolID, List<LinearChartItem> list) {
        // Before the new points are set the chart is reset with showNoData, so old data is not
        // mixed in, and it is redrawn last with invalidateChart.
        Intrinsics.checkNotNullParameter(list, "value");
        getBinding().linearChart.setSymbolID(symbolID);
        getBinding().linearChart.showNoData();
        // 86400000L equals 24 × 60 × 60 × 1000, one day in milliseconds. The third argument is
        // always an empty list here.
        getBinding().linearChart.setData(list, 86400000L, CollectionsKt.emptyList());
        LinearChart linearChart = getBinding().linearChart;
        Intrinsics.checkNotNullExpressionValue(linearChart, "binding.linearChart");
        linearChart.invalidateChart();
    }

    @Override // com.lorrerel.view.main.portfolio.performance.PortfolioPerformanceView
    public void showGridFields(List<DataColumn> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        GridAdapter adapter = this.gridAdapter;
        // If this runs before setupRecyclerView, it throws UninitializedPropertyAccessException
        // rather than dropping the rows.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGridFieldRvAdapter");
            adapter = null;
        }
        adapter.setItems(list);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // The presenter's event subscriptions stop here and are started again in onResume.
        getPresenter().unsubscribe();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getPresenter().subscribe();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This must run before refreshPerformance, which can call showGridFields at once and needs
        // gridAdapter to be set.
        setupRecyclerView();
        getBinding().linearChart.setStyle(LinearChartStyle.DOT_LINE);
        getBinding().linearChart.setXScale(50.0d);
        // The loading state stays until showChartData delivers points for the current calculation.
        getBinding().linearChart.showLoading();
        // Values on the chart's main axis are formatted as percentages with 2 decimal places.
        getBinding().linearChart.setMainNumberFormatter(new PercentFormatter(2));
        getBinding().linearChart.getTimeScaleRendererSettings().getFramePaint().setColor(Color.TRANSPARENT);
        getPresenter().refreshPerformance();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call returns a new fragment with no arguments, because all data comes through the
         * presenter.
         */
        public final PortfolioPerformanceChartFragment create() {
            return new PortfolioPerformanceChartFragment();
        }
    }
}
