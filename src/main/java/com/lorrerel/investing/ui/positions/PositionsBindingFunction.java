package com.lorrerel.investing.ui.positions;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.PositionsListBinding2;

/**
 * Function object wrapping PositionsListBinding2.bind. The signature string passed to
 * super must match bind, and only INSTANCE is used.
 */
final class PositionsBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final PositionsBindingFunction INSTANCE = new PositionsBindingFunction();

    PositionsBindingFunction() {
        super(1, PositionsListBinding2.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/PositionsListBinding2;", 0);
    }

    public final PositionsListBinding2 invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return PositionsListBinding2.bind(p0);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((View) p1);
    }
}
