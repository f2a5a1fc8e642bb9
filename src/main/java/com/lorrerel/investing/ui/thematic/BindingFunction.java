package com.lorrerel.investing.ui.thematic;

import android.view.View;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.m;

import com.lorrerel.databinding.InvestingFragmentThematicBinding;

/**
 * Converts the fragment's root view into its binding for the binding delegate. INSTANCE is the one
 * shared instance.
 */
final class BindingFunction extends m implements Function1 {

    public final InvestingFragmentThematicBinding bind(View p0) {
        Intrinsics.e(p0, "p0");
        return InvestingFragmentThematicBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View) view);
    }

    BindingFunction() {
        super(1, InvestingFragmentThematicBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentThematicBinding;", 0);
    }

    public static final BindingFunction INSTANCE = new BindingFunction();
}
