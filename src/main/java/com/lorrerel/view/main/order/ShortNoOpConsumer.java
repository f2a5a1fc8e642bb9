/*
 * Takes a short and ignores it, acting as a do-nothing one-argument function behind one shared
 * instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShortNoOpConsumer extends Lambda implements Function1
{
    public static final ShortNoOpConsumer INSTANCE;

    static {
        INSTANCE = new ShortNoOpConsumer();
    }

    ShortNoOpConsumer() {
        super(1);
    }

    public final void accept(final short it) {
    }

    @Override
    public Object invoke(Object value) {
        // shortValue narrows wider numbers, so 70000 becomes 4464, and null throws
        // NullPointerException.
        accept(((Number) value).shortValue());
        return Unit.INSTANCE;
    }
}
