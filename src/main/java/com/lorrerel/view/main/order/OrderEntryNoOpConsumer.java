/*
 * A one-argument callback that takes a Position and does nothing with it.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.lorrerel.profinanceapi.model2.Position;

final class OrderEntryNoOpConsumer extends Lambda implements Function1 {
    public static final OrderEntryNoOpConsumer INSTANCE = new OrderEntryNoOpConsumer();

    OrderEntryNoOpConsumer() {
        super(1);
    }

    public final void accept(Position position) {
    }

    @Override
    public Object invoke(Object obj) {
        // Casting null never fails, so null passes through. A non-Position argument throws
        // ClassCastException, and Unit is returned because Function1 must yield a value.
        accept((Position) obj);
        return Unit.INSTANCE;
    }
}
