package com.lorrerel.investing.ui.paperorder.entry;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentPaperOrderEntryBinding;

/**
 * Function reference to InvestingFragmentPaperOrderEntryBinding.bind, used by the fragment's
 * binding delegate. It binds the fragment's existing view and inflates nothing.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function1<View, InvestingFragmentPaperOrderEntryBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, InvestingFragmentPaperOrderEntryBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentPaperOrderEntryBinding;", 0);
    }

    public final InvestingFragmentPaperOrderEntryBinding inflateBinding(View p0) {
        Intrinsics.e(p0, "p0");
        return InvestingFragmentPaperOrderEntryBinding.bind(p0);
    }

    @Override
    public InvestingFragmentPaperOrderEntryBinding invoke(View p1) {
        return inflateBinding(p1);
    }
}
