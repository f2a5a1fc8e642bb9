/*
 * Wraps MarketOperationListsBinding.bind as a one-argument Kotlin function reference, so one
 * shared instance can turn a fragment's root View into its binding.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.MarketOperationListsBinding;

/**
 * Binding factory passed to autoClearedValue. It builds MarketOperationListsBinding from the
 * fragment's view through the static bind.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        // Arity 1, the owning class, the method name and its JVM signature together describe the
        // referenced bind method.
        super(1, MarketOperationListsBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/MarketOperationListsBinding;",
                0);
    }

    @Override
    public final Object invoke(Object view) {
        // A non-View argument fails here with ClassCastException.
        return MarketOperationListsBinding.bind((View) view);
    }
}
