/*
 * Wraps WebListBinding.bind as a one-argument function object, so the fragment's binding delegate
 * can turn its root view into a WebListBinding.
 */
package com.lorrerel.view.main.messages.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.WebListBinding;

final class BindingFactory extends FunctionReferenceImpl
        implements Function1 {

    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, WebListBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/WebListBinding;", 0);
    }

    @Override
    public Object invoke(Object view) {
        // The argument arrives untyped; anything that is not a View fails here with
        // ClassCastException.
        return WebListBinding.bind((View) view);
    }

}
