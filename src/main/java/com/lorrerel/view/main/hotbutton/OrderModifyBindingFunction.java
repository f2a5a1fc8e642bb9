/*
 * Adapts ModifyOrderBinding.bind to a Kotlin one-argument function so it can be passed as a value;
 * the one shared INSTANCE turns each root View it receives into its binding.
 */
package com.lorrerel.view.main.hotbutton;

import android.view.View;

import com.lorrerel.binding.ModifyOrderBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to ModifyOrderBinding.bind, passed to autoClearedValue to build the
 * fragment's binding from a root View.
 */
final class OrderModifyBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final OrderModifyBindingFunction INSTANCE = new OrderModifyBindingFunction();

    OrderModifyBindingFunction() {
        super(1, ModifyOrderBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ModifyOrderBinding;", 0);
    }

    public final ModifyOrderBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ModifyOrderBinding.bind(view);
    }

    /**
     * Untyped entry used through Function1; it casts its argument to View, so any other type fails
     * with ClassCastException before bind is reached.
     */
    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
