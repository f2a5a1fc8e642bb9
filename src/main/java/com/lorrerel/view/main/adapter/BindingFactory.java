/*
 * Function object that turns a view into a CreateAlertBinding through CreateAlertBinding.bind;
 * CreateAlertFragment hands INSTANCE to autoClearedValue to build its binding.
 */
package com.lorrerel.view.main.adapter;

import android.view.View;

import com.lorrerel.binding.CreateAlertBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, CreateAlertBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentCreateAlertBinding;", 0);
    }

    public final CreateAlertBinding invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return CreateAlertBinding.bind(p0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point: casts the argument to View, so any other type throws
        // ClassCastException.
        return invoke((View) o);
    }
}
