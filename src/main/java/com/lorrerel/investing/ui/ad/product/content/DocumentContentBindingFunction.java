package com.lorrerel.investing.ui.ad.product.content;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.WebContentBinding3;

// Reference to the view binding's bind(View) used by the auto-cleared binding delegate
final class DocumentContentBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final DocumentContentBindingFunction INSTANCE = new DocumentContentBindingFunction();

    DocumentContentBindingFunction() {
        super(1, WebContentBinding3.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/WebContentBinding3;", 0);
    }

    public final WebContentBinding3 bind(View p0) {
        return WebContentBinding3.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View) view);
    }
}
