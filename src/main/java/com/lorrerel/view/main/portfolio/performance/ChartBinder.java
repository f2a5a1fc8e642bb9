package com.lorrerel.view.main.portfolio.performance;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.databinding.FragmentPortfolioPerformanceChartBinding;

/**
 * Stateless function object that binds an already inflated view to the chart fragment's binding.
 * The single INSTANCE is shared by every fragment's binding delegate.
 */
final class ChartBinder extends FunctionReferenceImpl implements Function1<View, FragmentPortfolioPerformanceChartBinding> {
    public static final ChartBinder INSTANCE = new ChartBinder();

    ChartBinder() {
        super(1, FragmentPortfolioPerformanceChartBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentPortfolioPerformanceChartBinding;", 0);
    }

    public final FragmentPortfolioPerformanceChartBinding bind(View view) {
        // A null view fails here, before bind runs.
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentPortfolioPerformanceChartBinding.bind(view);
    }

    @Override
    public FragmentPortfolioPerformanceChartBinding invoke(View view) {
        return bind(view);
    }
}
