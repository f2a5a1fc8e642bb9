/*
 * Wraps the single view-binding call in the function type that the dialog's binding holder
 * accepts; invoke casts its argument to View and delegates to bind.
 */
package com.lorrerel.view.main.ad.productdocuments;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.PagerDialogBinding;

/**
 * Function reference to PagerDialogBinding.bind, passed to autoClearedValue to create
 * the dialog's binding. One shared instance serves every dialog.
 */
final class ViewBindingFactory extends FunctionReferenceImpl implements Function1 {
    static final ViewBindingFactory instance;

    ViewBindingFactory() {
        // Arity 1, the owner class, the name and the JVM signature describe the referenced bind
        // method.
        super(1, PagerDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/PagerDialogBinding;", 0);
    }

    public final PagerDialogBinding bind(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return PagerDialogBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View)view);
    }

    static {
        // Created once when the class loads.
        instance = new ViewBindingFactory();
    }
}
