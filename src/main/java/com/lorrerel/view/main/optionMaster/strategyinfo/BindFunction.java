/*
 * Wraps ChartDialogBinding.bind as a one-argument Kotlin function object, so the fragment's
 * auto-cleared delegate can create the view binding from the root view.
 */
package com.lorrerel.view.main.optionMaster.strategyinfo;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.ChartDialogBinding;

final class BindFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindFunction INSTANCE = new BindFunction();

    BindFunction() {
        super(1, ChartDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/ActiveTradingFragmentOptionMasterStrategyInfoBinding;", 0);
    }

    public final ChartDialogBinding bindView(View view) {
        return ChartDialogBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // Casts the untyped argument to View, so any other type throws ClassCastException.
        return bindView((View) view);
    }
}
