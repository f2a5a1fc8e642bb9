/*
 * Wraps IndicatorSettingsBinding.bind as a one-argument Kotlin function object, so the indicator
 * settings fragment's auto-cleared binding delegate can build the binding from its root view;
 * INSTANCE is the single shared object handed to that delegate.
 */
package com.lorrerel.view.main.chart.indicators2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorSettingsBinding;

final class BindIndicatorsFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindIndicatorsFunction INSTANCE;

    public final IndicatorSettingsBinding bindView(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return IndicatorSettingsBinding.bind(p0);
    }

    @Override
    public Object invoke(final Object view) {
        // The argument is cast to View, so any other type throws ClassCastException before bind
        // runs.
        return bindView((View) view);
    }

    public BindIndicatorsFunction() {

        super(1, IndicatorSettingsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentIndicatorsSettingBinding;", 0);
    }

    static {
        INSTANCE = new BindIndicatorsFunction();
    }
}
