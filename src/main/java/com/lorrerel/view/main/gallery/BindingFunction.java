/*
 * Adapts the static IntroductionBinding.bind to a Kotlin one-argument function, so a delegate can
 * turn an inflated View into its typed binding.
 */
package com.lorrerel.view.main.gallery;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.IntroductionBinding;

/**
 * Function reference to IntroductionBinding.bind, passed to the view-binding delegate as one
 * shared instance.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1 {

    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        // Arity 1, the owner class, the method name and its JVM signature describe the referenced
        // method for Kotlin reflection; the final 0 is the flags argument.
        super(1, IntroductionBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/IntroductionBinding;", 0);
    }

    public final IntroductionBinding invoke(View p0) {
        return IntroductionBinding.bind(p0);
    }

    @Override
    public Object invoke(final Object view) {
        // Bridges the untyped Function1 call to the typed overload; a non-View argument fails the
        // cast with ClassCastException.
        return invoke((View) view);
    }
}
