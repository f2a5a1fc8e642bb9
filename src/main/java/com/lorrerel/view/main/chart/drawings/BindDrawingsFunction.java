/*
 * Wraps DrawingsListBinding.bind as a one-argument Kotlin function object, so the drawings
 * fragment's auto-cleared binding delegate can build the binding from the fragment's root view;
 * INSTANCE is the one shared object handed to that delegate.
 */
package com.lorrerel.view.main.chart.drawings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DrawingsListBinding;

final class BindDrawingsFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindDrawingsFunction INSTANCE;

    public final DrawingsListBinding bindView(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DrawingsListBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        // The argument is cast to View, so passing anything else throws ClassCastException before
        // bind runs.
        return bindView((View) view);
    }

    public BindDrawingsFunction() {

        super(1, DrawingsListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentDrawingsBinding;", 0);
    }

    static {
        INSTANCE = new BindDrawingsFunction();
    }
}
