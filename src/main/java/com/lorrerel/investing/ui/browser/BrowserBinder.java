/*
 * Wraps the generated binding factory as a one-argument Kotlin function, so helpers that expect a
 * View-to-binding lambda can build an InvestingFragmentBrowserBinding from a root view through one
 * shared instance.
 */
package com.lorrerel.investing.ui.browser;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingFragmentBrowserBinding;

final class BrowserBinder extends FunctionReferenceImpl implements Function1 {
    public static final BrowserBinder INSTANCE = new BrowserBinder();

    BrowserBinder() {
        super(1, InvestingFragmentBrowserBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentBrowserBinding;", 0);
    }

    public final InvestingFragmentBrowserBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return InvestingFragmentBrowserBinding.bind(view);
    }

    public InvestingFragmentBrowserBinding invoke(View view) {
        return bindView(view);
    }

    @Override
    public Object invoke(Object view) {
        // An argument that is not a View fails this cast with a ClassCastException.
        return invoke((View) view);
    }
}
