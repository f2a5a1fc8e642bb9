/*
 * One-argument function that ignores its argument and returns Unit; the list dialog uses it as its
 * default onItemClick.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    public final void doNothing(Object obj) {
    }

    @Override
    public Object invoke(Object obj) {
        doNothing(obj);
        return Unit.INSTANCE;
    }
}
