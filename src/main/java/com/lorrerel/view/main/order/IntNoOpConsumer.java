/*
 * Accepts an integer and ignores it, giving callers a one-argument function that does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntNoOpConsumer extends Lambda implements Function1
{
    public static final IntNoOpConsumer INSTANCE;

    static {
        INSTANCE = new IntNoOpConsumer();
    }

    IntNoOpConsumer() {
        super(1);
    }

    public final void accept(final int it) {
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing through Number accepts any numeric box and truncates it, so 3.9 becomes 3,
        // while null throws NullPointerException.
        accept(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
