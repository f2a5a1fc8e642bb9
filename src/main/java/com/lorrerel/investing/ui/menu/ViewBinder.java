package com.lorrerel.investing.ui.menu;

import android.view.View;

import com.lorrerel.binding.ListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to ListBinding.bind. It is passed to autoClearedValue to
 * build the binding from the fragment's root view.
 */
final class ViewBinder extends FunctionReferenceImpl implements Function1 {
    public static final ViewBinder INSTANCE = new ViewBinder();

    ViewBinder() {
        // Arity 1. The owner, name and JVM signature describe the referenced bind method.
        super(1, ListBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/ListBinding;", 0);
    }

    public final ListBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ListBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
