/*
 * Wraps OrderEntryBinding.bind as a one-argument Kotlin function, shared through INSTANCE, so
 * callers that take a Function1 can build the binding from a View.
 */
package com.lorrerel.view.main.marketoperation.list;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.OrderEntryBinding;

final class OrderEntryBinder extends FunctionReferenceImpl implements Function1 {
    public static final OrderEntryBinder INSTANCE = new OrderEntryBinder();

    OrderEntryBinder() {
        super(1, OrderEntryBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentOrderEntryBinding;", 0);
    }

    public final OrderEntryBinding bind(View view) {
        return OrderEntryBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The raw argument is cast to View, so any other type fails here with ClassCastException.
        return bind((View) view);
    }
}
