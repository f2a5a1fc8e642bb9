package com.lorrerel.investing.ui.browser;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentBrowserBinding;

final class BrowserBinder extends FunctionReferenceImpl implements Function1<View, InvestingFragmentBrowserBinding> {
    public static final BrowserBinder INSTANCE = new BrowserBinder();

    BrowserBinder() {
        super(1, InvestingFragmentBrowserBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentBrowserBinding;", 0);
    }

    public final InvestingFragmentBrowserBinding bindView(View view) {
        Intrinsics.e(view, "p0");
        return InvestingFragmentBrowserBinding.bind(view);
    }

    @Override
    public InvestingFragmentBrowserBinding invoke(View view) {
        return bindView(view);
    }
}
