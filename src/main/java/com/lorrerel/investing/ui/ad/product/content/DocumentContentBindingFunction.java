/*
 * Adapts the generated view binding's static bind(View) into a Kotlin one-argument function. The
 * auto-cleared binding delegate calls it with the fragment's root view and gets
 * InvestingFragmentProductDocumentContentBinding back.
 */
package com.lorrerel.investing.ui.ad.product.content;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.InvestingFragmentProductDocumentContentBinding;

// Reference to the view binding's bind(View) used by the auto-cleared binding delegate
final class DocumentContentBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final DocumentContentBindingFunction INSTANCE = new DocumentContentBindingFunction();

    DocumentContentBindingFunction() {
        super(1, InvestingFragmentProductDocumentContentBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentProductDocumentContentBinding;", 0);
    }

    public final InvestingFragmentProductDocumentContentBinding bind(View view) {
        return InvestingFragmentProductDocumentContentBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // Casts the untyped argument to View, so any other argument type fails with
        // ClassCastException.
        return this.bind((View) view);
    }
}
