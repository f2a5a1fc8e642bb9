/*
 * Wraps the static bind(View) of the documents dialog's view binding as a Kotlin Function1. This
 * lets the auto-cleared delegate turn the dialog's root view into
 * InvestingFragmentProductDocumentsBinding.
 */
package com.lorrerel.investing.ui.ad.product.documents;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.InvestingFragmentProductDocumentsBinding;

// Reference to the view binding's bind(View) used by the auto-cleared binding delegate
final class DocumentsBindingFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * A single shared instance; it holds no state, so one reference serves every dialog.
     */
    public static final DocumentsBindingFunction INSTANCE = new DocumentsBindingFunction();

    DocumentsBindingFunction() {
        super(1, InvestingFragmentProductDocumentsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentProductDocumentsBinding;", 0);
    }

    public final InvestingFragmentProductDocumentsBinding bind(View view) {
        return InvestingFragmentProductDocumentsBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View) view);
    }
}
