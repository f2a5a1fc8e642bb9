/*
 * A one-argument callback that accepts an int and ignores it.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class IntegerNoOpConsumer extends Lambda implements Function1 {
    public static final IntegerNoOpConsumer INSTANCE = new IntegerNoOpConsumer();

    IntegerNoOpConsumer() {
        super(1);
    }

    public final void accept(int i10) {
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Number and unboxed, so null throws NullPointerException and a
        // non-number throws ClassCastException.
        accept(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
