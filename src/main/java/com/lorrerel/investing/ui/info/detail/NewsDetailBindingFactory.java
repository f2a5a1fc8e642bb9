/*
 * Function object that turns a view into the news detail binding by delegating to
 * InvestingFragmentNewsDetailBinding.bind. NewsDetailFragment passes the shared INSTANCE to
 * autoClearedValue as the factory for its binding.
 */
package com.lorrerel.investing.ui.info.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingFragmentNewsDetailBinding;

final class NewsDetailBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final NewsDetailBindingFactory INSTANCE = new NewsDetailBindingFactory();

    NewsDetailBindingFactory() {
        // The superclass arguments describe the referenced method: arity 1, the owner class, the
        // name bind and its JVM signature.
        super(1, InvestingFragmentNewsDetailBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentNewsDetailBinding;", 0);
    }

    public final InvestingFragmentNewsDetailBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return InvestingFragmentNewsDetailBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
