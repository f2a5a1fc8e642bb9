/*
 * Wraps InvestingFragmentPositionsBinding.bind as a Kotlin function object. PositionsFragment
 * passes the single INSTANCE to autoClearedValue, which calls it with the fragment's view.
 */
package com.lorrerel.investing.ui.positions;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingFragmentPositionsBinding;

final class PositionsBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final PositionsBindingFunction INSTANCE = new PositionsBindingFunction();

    PositionsBindingFunction() {
        // Arity 1, owner class, name and JVM signature describe the referenced bind method to
        // Kotlin's reflection support.
        super(1, InvestingFragmentPositionsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentPositionsBinding;", 0);
    }

    public final InvestingFragmentPositionsBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return InvestingFragmentPositionsBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped entry point casts its argument to View and calls the typed invoke.
        return invoke((View) view);
    }
}
