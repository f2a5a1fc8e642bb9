/*
 * Wraps the static ContainerListBinding.bind(View) as a one-argument Kotlin function object, so
 * code that expects a Function1 can turn a fragment view into its binding.
 */
package com.lorrerel.view.main.ad.contract;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.ContainerListBinding;

/**
 * Function reference to ContainerListBinding.bind, used by autoClearedValue to build the
 * binding from the fragment's view.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    public final ContainerListBinding bind(View view) {
        return ContainerListBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped argument is cast to View, so passing anything else throws
        // ClassCastException.
        return this.bind((View) view);
    }

    BindingFunction() {
        // Arity 1, owner class, method name and JVM signature describe the referenced bind method.
        super(1, ContainerListBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/ContainerListBinding;", 0);
    }
}
