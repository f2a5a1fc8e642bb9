/*
 * A shared do-nothing Double callback, the default for the rounding formatNumber overload; invoke
 * unboxes its argument, so null throws NullPointerException, and then returns Unit.
 */
package com.lorrerel.utils.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDouble extends Lambda<Unit> implements Function1<Double, Unit> {
    public static final NoOpDouble INSTANCE = new NoOpDouble();

    NoOpDouble() {
        super(1);
    }

    public final void invoke(double it) {
    }

    @Override
    public Unit invoke(Double d) {
        invoke(d.doubleValue());
        return Unit.INSTANCE;
    }
}
