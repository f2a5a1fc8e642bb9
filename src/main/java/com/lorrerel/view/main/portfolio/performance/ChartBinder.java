/*
 * Wraps the static AssetInfoChartBinding.bind(View) as a Kotlin one-argument function object,
 * which the performance fragment passes to autoClearedValue to build its view binding.
 */
package com.lorrerel.view.main.portfolio.performance;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.AssetInfoChartBinding;

final class ChartBinder extends FunctionReferenceImpl implements Function1 {
    public static final ChartBinder INSTANCE = new ChartBinder();

    ChartBinder() {
        super(1, AssetInfoChartBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/AssetInfoChartBinding;", 0);
    }

    public final AssetInfoChartBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return AssetInfoChartBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped argument is cast to View, so any other type fails here with
        // ClassCastException before bind runs.
        return bind((View) view);
    }
}
