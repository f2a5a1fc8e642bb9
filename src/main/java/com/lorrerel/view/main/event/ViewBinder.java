package com.lorrerel.view.main.event;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.EventListBinding;

/**
 * Stateless binder from an inflated view to EventListBinding. The single INSTANCE is shared by
 * every EventFragment.
 */
final class ViewBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public static final ViewBinder INSTANCE = new ViewBinder();

    ViewBinder() {
        super(1, EventListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/EventListBinding;", 0);
    }

    public final EventListBinding bind(View view) {
        return EventListBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
