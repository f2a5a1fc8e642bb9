/*
 * A one-argument callback that takes a PriceSide and does nothing with it.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.lorrerel.profinanceapi.types.PriceSide;

final class TakeProfitTriggerNoOpConsumer extends Lambda implements Function1 {
    public static final TakeProfitTriggerNoOpConsumer INSTANCE = new TakeProfitTriggerNoOpConsumer();

    TakeProfitTriggerNoOpConsumer() {
        super(1);
    }

    public final void accept(PriceSide it) {
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast. Any value that is not a PriceSide throws
        // ClassCastException before accept runs, and Unit is returned because Function1 must yield
        // a value.
        accept((PriceSide) obj);
        return Unit.INSTANCE;
    }
}
