/*
 * Accepts a quantity mode and ignores it, giving callers a one-argument function with no effect.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class QuantityTypeNoOpConsumer extends Lambda implements Function1
{
    public static final QuantityTypeNoOpConsumer INSTANCE;

    static {
        INSTANCE = new QuantityTypeNoOpConsumer();
    }

    QuantityTypeNoOpConsumer() {
        super(1);
    }

    public final void accept(final QuantityMode it) {
    }

    @Override
    public Object invoke(Object value) {
        // An argument that is not a QuantityMode fails this cast with ClassCastException, while
        // null passes; Unit is then returned.
        accept((QuantityMode) value);
        return Unit.INSTANCE;
    }
}
