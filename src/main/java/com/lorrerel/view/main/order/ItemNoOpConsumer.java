/*
 * Takes a Unit argument and ignores it, acting as a do-nothing one-argument function behind one
 * shared instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemNoOpConsumer extends Lambda implements Function1
{
    public static final ItemNoOpConsumer INSTANCE;

    static {
        INSTANCE = new ItemNoOpConsumer();
    }

    ItemNoOpConsumer() {
        super(1);
    }

    public final void accept(final Unit it) {
    }

    @Override
    public Object invoke(Object value) {
        // Anything other than Unit or null fails this cast with ClassCastException.
        accept((Unit) value);
        return Unit.INSTANCE;
    }
}
