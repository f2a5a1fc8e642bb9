package com.lorrerel.view.main.growth.chart;

import android.view.View;

import com.lorrerel.binding.TitledChartBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to TitledChartBinding.bind, used as the fragment's binding
 * factory. invoke casts, so the argument must be a View.
 */
final class BindFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindFunction INSTANCE = new BindFunction();

    BindFunction() {
        super(1, TitledChartBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/TitledChartBinding;", 0);
    }

    public final TitledChartBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return TitledChartBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        return bind((View) o);
    }
}
