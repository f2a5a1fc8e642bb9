package com.lorrerel.view.main.notifications.items;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.databinding.FragmentNotificationItemsBinding;

final class BindingFactory extends FunctionReferenceImpl implements Function1<View, FragmentNotificationItemsBinding> {
    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, FragmentNotificationItemsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentNotificationItemsBinding;", 0);
    }

    @Override
    public final FragmentNotificationItemsBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "");
        return FragmentNotificationItemsBinding.bind(view);
    }
}
