/*
 * Takes a String and ignores it, exposed as a one-argument Kotlin function whose invoke returns
 * Unit.INSTANCE after the empty accept.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class IgnoreStringConsumer extends Lambda implements Function1 {
    public static final IgnoreStringConsumer instance = new IgnoreStringConsumer();

    IgnoreStringConsumer() {
        super(1);
    }

    public final void accept(String it) {
        // No-op.
    }

    @Override
    public Object invoke(Object o1) {
        // A non-String argument throws ClassCastException here.
        accept((String) o1);
        return Unit.INSTANCE;
    }
}
