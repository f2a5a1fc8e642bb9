/*
 * Accepts a price side and discards it, giving callers a one-argument function that does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class SideNoOpConsumer extends Lambda implements Function1
{
    public static final SideNoOpConsumer INSTANCE;

    static {
        INSTANCE = new SideNoOpConsumer();
    }

    SideNoOpConsumer() {
        super(1);
    }

    public final void accept(final PriceSide it) {
    }

    @Override
    public Object invoke(Object value) {
        // Arguments other than a PriceSide or null fail this cast with ClassCastException, and
        // Unit is returned afterwards.
        accept((PriceSide) value);
        return Unit.INSTANCE;
    }
}
