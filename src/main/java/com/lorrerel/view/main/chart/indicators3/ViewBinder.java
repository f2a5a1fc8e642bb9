/*
 * Wraps IndicatorListBinding.bind as a single-argument function. The fragment's auto-cleared
 * holder uses it to turn the fragment's root view into its binding.
 */
package com.lorrerel.view.main.chart.indicators3;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorListBinding;

final class ViewBinder extends FunctionReferenceImpl implements Function1 {
    public static final ViewBinder INSTANCE = new ViewBinder();

    ViewBinder() {
        super(1, IndicatorListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentIndicatorsBinding;", 0);
    }

    public final IndicatorListBinding bindView(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Binds the given view directly. The view must contain the layout's views, such as
        // indicatorsList, which the fragment reads.
        return IndicatorListBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bindView((View)view);
    }
}
