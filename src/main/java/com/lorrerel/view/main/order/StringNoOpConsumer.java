/*
 * Receives a string and ignores it, serving as a do-nothing one-argument function behind a single
 * shared instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringNoOpConsumer extends Lambda implements Function1
{
    public static final StringNoOpConsumer INSTANCE;

    static {
        INSTANCE = new StringNoOpConsumer();
    }

    StringNoOpConsumer() {
        super(1);
    }

    public final void accept(final String it) {
    }

    @Override
    public Object invoke(Object value) {
        // Non-String arguments fail this cast, and null passes.
        accept((String) value);
        return Unit.INSTANCE;
    }
}
