package com.lorrerel.investing.ui.about;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentAboutAppBinding;

/**
 * Function object wrapping InvestingFragmentAboutAppBinding.bind. Its single INSTANCE is given to
 * autoClearedValue to build the binding from the dialog's view.
 */
final class AboutBindingFunction extends FunctionReferenceImpl implements Function1<View, InvestingFragmentAboutAppBinding> {
    public static final AboutBindingFunction INSTANCE = new AboutBindingFunction();

    AboutBindingFunction() {
        super(1, InvestingFragmentAboutAppBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentAboutAppBinding;", 0);
    }

    public final InvestingFragmentAboutAppBinding invoke(View p0) {
        Intrinsics.e(p0, "p0");
        return InvestingFragmentAboutAppBinding.bind(p0);
    }
}
