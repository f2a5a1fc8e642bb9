package com.lorrerel.view.main.ad.productdocuments;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.databinding.FragmentProductDocumentsBinding;

/**
 * Function reference to FragmentProductDocumentsBinding.bind, passed to autoClearedValue to create
 * the dialog's binding. One shared instance serves every dialog.
 */
final class ViewBindingFactory extends FunctionReferenceImpl implements Function1 {
    static final ViewBindingFactory instance;

    ViewBindingFactory() {
        super(1, FragmentProductDocumentsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentProductDocumentsBinding;", 0);
    }

    public final FragmentProductDocumentsBinding bind(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentProductDocumentsBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View)view);
    }

    static {
        instance = new ViewBindingFactory();
    }
}
