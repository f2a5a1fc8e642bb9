/*
 * Takes a string and discards it, serving as a do-nothing one-argument function behind a single
 * shared instance.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentNoOpConsumer extends Lambda implements Function1
{
    public static final CommentNoOpConsumer INSTANCE;

    static {
        INSTANCE = new CommentNoOpConsumer();
    }

    CommentNoOpConsumer() {
        super(1);
    }

    public final void accept(final String it) {
    }

    @Override
    public Object invoke(Object value) {
        // Anything other than a String or null fails this cast.
        accept((String) value);
        return Unit.INSTANCE;
    }
}
