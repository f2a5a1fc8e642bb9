/*
 * Function reference to ListPlaceholderBinding.bind that the fragment's auto-cleared binding
 * delegate uses to build a binding from the fragment's view.
 */
package com.lorrerel.view.main.notifications.items;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ListPlaceholderBinding;

final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        // Owner class, name and JVM signature describe the referenced method for Kotlin
        // reflection; arity 1 matches the single View argument.
        super(1, ListPlaceholderBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ListPlaceholderBinding;", 0);
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter(view, "");
        return ListPlaceholderBinding.bind((View) view);
    }
}
