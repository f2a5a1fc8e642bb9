/*
 * Takes a string and ignores it, giving a do-nothing one-argument function behind one shared
 * instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextNoOpConsumer extends Lambda implements Function1
{
    public static final TextNoOpConsumer INSTANCE;

    static {
        INSTANCE = new TextNoOpConsumer();
    }

    TextNoOpConsumer() {
        super(1);
    }

    public final void accept(final String it) {
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument fails this cast, while null passes through.
        accept((String) value);
        return Unit.INSTANCE;
    }
}
