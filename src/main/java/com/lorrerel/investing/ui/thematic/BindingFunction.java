/*
 * Wraps CollapsingHeaderBinding.bind as a one-argument Kotlin function object, so a binding can be
 * built from a View wherever a Function1 is expected. The shared INSTANCE is what ThematicFragment
 * passes to its auto-cleared binding delegate.
 */
package com.lorrerel.investing.ui.thematic;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.CollapsingHeaderBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {

    public final CollapsingHeaderBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return CollapsingHeaderBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View) view);
    }

    BindingFunction() {
        super(1, CollapsingHeaderBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/CollapsingHeaderBinding;", 0);
    }

    public static final BindingFunction INSTANCE = new BindingFunction();
}
