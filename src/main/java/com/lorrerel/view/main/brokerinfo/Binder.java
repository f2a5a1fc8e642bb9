package com.lorrerel.view.main.brokerinfo;

import android.view.View;

import com.lorrerel.binding.OrderEntryToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function given to the view binding delegate. It maps the fragment's root view to
 * OrderEntryToolbarBinding through the generated bind method.
 */
final class Binder extends FunctionReferenceImpl implements Function1 {
    public static final Binder INSTANCE = new Binder();

    Binder() {
        super(1, OrderEntryToolbarBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/OrderEntryToolbarBinding;", 0);
    }

    public final OrderEntryToolbarBinding bind(View view) {
        return OrderEntryToolbarBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
