/*
 * Wraps IndicatorSettingsBinding.bind as a one-argument function, so the fragment's auto-cleared
 * binding delegate can build the binding from the fragment's root view. The single shared INSTANCE
 * holds no state; invoke only casts its argument to View and binds it.
 */
package com.lorrerel.view.main.chart.indicators;

import android.view.View;

import com.lorrerel.binding.IndicatorSettingsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class IndicatorSettingsBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final IndicatorSettingsBindingFactory INSTANCE = new IndicatorSettingsBindingFactory();

    IndicatorSettingsBindingFactory() {
        super(1, IndicatorSettingsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/IndicatorSettingsBinding;", 0);
    }

    public final IndicatorSettingsBinding bindView(View view) {
        return IndicatorSettingsBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bindView((View) view);
    }
}
