package com.lorrerel.view.main.event;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.lorrerel.databinding.FragmentEventBinding;

/**
 * Stateless binder from an inflated view to FragmentEventBinding. The single INSTANCE is shared by
 * every EventFragment.
 */
final class ViewBinder extends c.f.b.m implements Function1 {
    public static final ViewBinder INSTANCE = new ViewBinder();

    ViewBinder() {
        super(1, FragmentEventBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentEventBinding;", 0);
    }

    public final FragmentEventBinding bind(View view) {
        return FragmentEventBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
