/*
 * Wraps MarketOperationPairBinding.bind as a one-argument Kotlin function object. Code that
 * expects a Function1 can then turn an existing View into that binding. The untyped invoke casts
 * its argument to View and delegates through the typed invoke to bind.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MarketOperationPairBinding;

/**
 * Function reference to MarketOperationPairBinding.bind, used by the fragment's
 * binding delegate. It binds the fragment's existing view and inflates nothing.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        // The arguments give arity 1, the owning class, the method name and its JVM signature;
        // Kotlin uses them to describe the referenced function.
        super(1, MarketOperationPairBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/MarketOperationPairBinding;", 0);
    }

    public final MarketOperationPairBinding inflateBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return MarketOperationPairBinding.bind(view);
    }

    public MarketOperationPairBinding invoke(View view) {
        return inflateBinding(view);
    }

    @Override
    public Object invoke(Object view) {
        // An argument that is not a View fails here with ClassCastException.
        return invoke((View) view);
    }
}
