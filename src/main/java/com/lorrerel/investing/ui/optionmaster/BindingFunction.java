/*
 * Function object that binds an already inflated View to ChartDetailBinding. It is exposed as one
 * static instance so the dialog's binding delegate can call it.
 */
package com.lorrerel.investing.ui.optionmaster;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ChartDetailBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction instance;

    BindingFunction() {
        // Describes a one-argument reference to the static ChartDetailBinding.bind.
        super(1, ChartDetailBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentOptionMasterStrategyInfoBinding;", 0);
    }

    public final ChartDetailBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ChartDetailBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to View; any other type throws ClassCastException.
        return bind((View) o);
    }

    static {
        // The singleton is created once, when the class initialises.
        BindingFunction bindingFunction = new BindingFunction();
        instance = bindingFunction;
    }
}
