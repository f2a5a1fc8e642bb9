/*
 * Takes a QuantityMode and discards it, acting as a one-argument Kotlin function that does
 * nothing; invoke casts its argument, calls accept, then returns Unit.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class IgnoreItemConsumer extends Lambda implements Function1 {
    public static final IgnoreItemConsumer instance = new IgnoreItemConsumer();

    IgnoreItemConsumer() {
        super(1);
    }

    public final void accept(QuantityMode it) {
        // No-op.
    }

    @Override
    public Object invoke(Object o1) {
        // A non-null argument of another type fails this cast with ClassCastException, while null
        // passes through.
        accept((QuantityMode) o1);
        return Unit.INSTANCE;
    }
}
