/*
 * Shows the portfolio balance over time as a dot-line chart inside an MVP fragment. The binding is
 * read through an auto-cleared delegate that BindFunction builds from the fragment's view. The
 * presenter comes lazily from the fragment scope and is the same object that createPresenter
 * returns. onViewCreated sets up the chart's look once per view. showChart, called by
 * GrowthChartPresenter, sets the asset's number formatter, loads the items and redraws.
 */
package com.lorrerel.view.main.growth.chart;

import android.os.Bundle;
import android.view.View;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.TitledChartBinding;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartStyle;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.AssetFormatter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GrowthChartFragment extends MvpFragment implements GrowthChartView {

    /**
     * Property metadata for the binding delegate. Its only entry is passed as the property
     * argument when getBinding reads the delegate.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(GrowthChartFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/TitledChartBinding;", 0))};

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers name the factory on the class: the same as Companion.newInstance. */
    public static GrowthChartFragment newInstance() {
        return Companion.newInstance();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final GrowthChartFragment newInstance() {
            return new GrowthChartFragment();
        }
    }

    /**
     * BindFunction.INSTANCE is the factory that turns the fragment's root view into a
     * TitledChartBinding. getBinding reads the result back through the delegate.
     */
    private final FragmentAutoClearedValueBinding binding$delegate = FragmentExtensionsKt.autoClearedValue(this, BindFunction.INSTANCE);
    /**
     * Lazy resolves the presenter from the scope on the first getPresenter call and caches it.
     * Every later call, createPresenter included, gets that same instance.
     */
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0<GrowthChartPresenter>() {
        @Override
        public GrowthChartPresenter invoke() {
            return (GrowthChartPresenter) getScope().get(Reflection.getOrCreateKotlinClass(GrowthChartPresenter.class), null, null);
        }
    });

    private final TitledChartBinding getBinding() {
        return (TitledChartBinding) this.binding$delegate.getValue(this, delegates[0]);
    }

    public GrowthChartFragment() {
        // The layout id goes to the base fragment constructor. This fragment never inflates the
        // layout itself.
        super(com.lorrerel.cfitradex.R.layout.fragment_portfolio_growth_chart);
    }

    @Override
    public Presenter createPresenter() {
        // The base class gets the cached lazy presenter, so it and getPresenter share one object.
        return getPresenter();
    }

    @Override
    public void showChart(QuoteSnapshot quoteSnapshot, List<LinearChartItem> list) {
        Intrinsics.checkNotNullParameter(quoteSnapshot, "assetType");
        Intrinsics.checkNotNullParameter(list, "chartData");
        // The formatter is rebuilt from the snapshot on each call, so values follow the asset
        // passed in. The 2 is the default-argument mask: bit 1 leaves the second argument at its
        // default, so the null passed there is ignored.
        getBinding().chart.setMainNumberFormatter(new AssetFormatter(quoteSnapshot, null, 2, null));
        // 86400000 is one day in milliseconds (24 × 3600 × 1000). The third argument is an empty
        // list.
        getBinding().chart.setData(list, 86400000, CollectionsKt.emptyList());
        LinearChart linearChart = getBinding().chart;
        Intrinsics.checkNotNullExpressionValue(linearChart, "binding.chart");
        // Both flags take their defaults.
        linearChart.invalidateChart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Setup runs after the base onViewCreated, on each new view. It uses an x scale of 70, no
        // symbol, pruned renderers and the dot-line style.
        getBinding().chart.setXScale(70.0d);
        getBinding().chart.setSymbol(null);
        getBinding().chart.pruneRenderers();
        getBinding().chart.setStyle(LinearChartStyle.DOT_LINE);
    }

    protected GrowthChartPresenter getPresenter() {
        return (GrowthChartPresenter) this.presenter$delegate.getValue();
    }
}
