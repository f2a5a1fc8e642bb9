package com.lorrerel.investing.ui.positions;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentPositionsBinding;

/**
 * Function object wrapping InvestingFragmentPositionsBinding.bind. The signature string passed to
 * super must match bind, and only INSTANCE is used.
 */
final class PositionsBindingFunction extends FunctionReferenceImpl implements Function1<View, InvestingFragmentPositionsBinding> {
    public static final PositionsBindingFunction INSTANCE = new PositionsBindingFunction();

    PositionsBindingFunction() {
        super(1, InvestingFragmentPositionsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentPositionsBinding;", 0);
    }

    public final InvestingFragmentPositionsBinding invoke(View p0) {
        Intrinsics.e(p0, "p0");
        return InvestingFragmentPositionsBinding.bind(p0);
    }
}
