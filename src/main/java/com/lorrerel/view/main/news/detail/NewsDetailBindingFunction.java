package com.lorrerel.view.main.news.detail;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;
import c.f.b.Intrinsics;

import com.lorrerel.databinding.FragmentNewsDetailBinding;

/**
 * Stateless function that builds the binding from the fragment's root view. A single shared
 * instance is passed to autoClearedValue.
 */
final class NewsDetailBindingFunction extends FunctionReferenceImpl implements Function1<View, FragmentNewsDetailBinding> {
    public static final NewsDetailBindingFunction INSTANCE = new NewsDetailBindingFunction();

    NewsDetailBindingFunction() {
        super(1, FragmentNewsDetailBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentNewsDetailBinding;", 0);
    }

    @Override
    public final FragmentNewsDetailBinding invoke(View view) {
        Intrinsics.e(view, "p0");
        return FragmentNewsDetailBinding.bind(view);
    }
}
