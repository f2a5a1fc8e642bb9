package com.lorrerel.view.main.messages.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.FragmentNotificationContentBinding;

final class BindingFactory extends FunctionReferenceImpl
        implements Function1<View, FragmentNotificationContentBinding> {

    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, FragmentNotificationContentBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentNotificationContentBinding;", 0);
    }

    @Override
    public FragmentNotificationContentBinding invoke(View p0) {
        return FragmentNotificationContentBinding.bind(p0);
    }

}
