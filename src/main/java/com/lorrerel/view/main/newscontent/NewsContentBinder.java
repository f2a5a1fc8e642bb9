/*
 * Wraps the static NewsDetailBinding.bind as a one-argument Kotlin function. NewsContentFragment
 * hands the shared INSTANCE to autoClearedValue so that the fragment's view can be turned into a
 * NewsDetailBinding.
 */
package com.lorrerel.view.main.newscontent;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.NewsDetailBinding;

final class NewsContentBinder extends FunctionReferenceImpl implements Function1 {

    public static final NewsContentBinder INSTANCE = new NewsContentBinder();

    NewsContentBinder() {
        super(1, NewsDetailBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/NewsDetailBinding;", 0);
    }

    public final NewsDetailBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return NewsDetailBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped argument is cast, so anything other than a View fails with
        // ClassCastException before bind runs.
        return bindView((View) view);
    }
}
