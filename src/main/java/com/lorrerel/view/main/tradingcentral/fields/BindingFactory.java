package com.lorrerel.view.main.tradingcentral.fields;

import android.view.View;

import com.lorrerel.binding.DateListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds DateListBinding to an already inflated view. The single shared
 * instance is what the fragment's binding delegate uses.
 */
final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, DateListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/DateListBinding;", 0);
    }

    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return DateListBinding.bind((View) view);
    }
}
