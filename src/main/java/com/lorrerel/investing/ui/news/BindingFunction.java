/*
 * Wraps the static CalendarBinding.bind call as a one-argument Kotlin function object, so a shared
 * instance can be passed wherever a view binding is built from a root View.
 */
package com.lorrerel.investing.ui.news;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.CalendarBinding;

final class BindingFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();
    BindingFunction() {
        super(1, CalendarBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentNewsBinding;", 0);
    }

    public final CalendarBinding bindView(View view) {
        return CalendarBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument to View, then delegates to bindView.
        return bindView((View) o);
    }
}
