/*
 * A one-argument callback that takes a String and ignores it.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class TrailingStopLossNoOpConsumer extends Lambda implements Function1 {
    public static final TrailingStopLossNoOpConsumer INSTANCE = new TrailingStopLossNoOpConsumer();

    TrailingStopLossNoOpConsumer() {
        super(1);
    }

    public final void accept(String it) {
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast, and a non-String throws ClassCastException. Unit is
        // returned because Function1 must yield a value.
        accept((String) obj);
        return Unit.INSTANCE;
    }
}
