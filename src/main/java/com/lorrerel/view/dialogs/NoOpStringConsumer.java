/*
 * One-argument function that casts its argument to String, ignores it and returns Unit; the list
 * dialog uses it as its default onInfoClick.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpStringConsumer extends Lambda implements Function1 {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    NoOpStringConsumer() {
        super(1);
    }

    public final void doNothing(String str) {
    }

    @Override
    public Object invoke(Object obj) {
        doNothing((String) obj);
        return Unit.INSTANCE;
    }
}
