/*
 * Wraps the static NewsFeedBinding.bind as a one-argument Kotlin function. NewsFragment hands the
 * shared INSTANCE to autoClearedValue, which uses it to turn the fragment's view into a
 * NewsFeedBinding.
 */
package com.lorrerel.view.main.news.feeds;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.NewsFeedBinding;

final class NewsBinder extends FunctionReferenceImpl implements Function1 {

    public static final NewsBinder INSTANCE = new NewsBinder();

    NewsBinder() {
        super(1, NewsFeedBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/NewsFeedBinding;", 0);
    }

    public final NewsFeedBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return NewsFeedBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped argument is cast, so anything other than a View fails with
        // ClassCastException before bind runs.
        return bindView((View) view);
    }
}
