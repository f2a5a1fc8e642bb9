/*
 * Turns the static ProductTypeBinding.bind(View) into a Kotlin one-argument function, so the
 * fragment's auto-cleared binding delegate can build the view binding from the fragment's root
 * view. The single shared INSTANCE holds no state, so every fragment can reuse it.
 */
package com.lorrerel.view.main.ad.entitlement;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ProductTypeBinding;

final class BindingFactory extends FunctionReferenceImpl implements Function1 {

    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, ProductTypeBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentProductCardBinding;", 0);
    }

    /**
     * Throws through the Kotlin null-check if the view is null, then hands the view to
     * ProductTypeBinding.bind.
     */
    public final ProductTypeBinding bind(View p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        return ProductTypeBinding.bind(p1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
