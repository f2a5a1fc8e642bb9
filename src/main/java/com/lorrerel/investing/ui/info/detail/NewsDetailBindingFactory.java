package com.lorrerel.investing.ui.info.detail;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentNewsDetailBinding;

final class NewsDetailBindingFactory extends FunctionReferenceImpl implements Function1<View, InvestingFragmentNewsDetailBinding> {
    public static final NewsDetailBindingFactory INSTANCE = new NewsDetailBindingFactory();

    NewsDetailBindingFactory() {
        super(1, InvestingFragmentNewsDetailBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentNewsDetailBinding;", 0);
    }

    public final InvestingFragmentNewsDetailBinding invoke(View p1) {
        Intrinsics.e(p1, "p0");
        return InvestingFragmentNewsDetailBinding.bind(p1);
    }
}
