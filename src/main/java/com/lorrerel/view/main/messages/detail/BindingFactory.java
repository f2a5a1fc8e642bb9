package com.lorrerel.view.main.messages.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.WebListBinding;

final class BindingFactory extends FunctionReferenceImpl
        implements Function1<View, WebListBinding> {

    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, WebListBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/WebListBinding;", 0);
    }

    @Override
    public WebListBinding invoke(View p0) {
        return WebListBinding.bind(p0);
    }

}
