/*
 * Accepts a DataPoint and ignores it, giving callers a one-argument function that does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.DataPoint;

final class ValueNoOpConsumer extends Lambda implements Function1
{
    public static final ValueNoOpConsumer INSTANCE;

    static {
        INSTANCE = new ValueNoOpConsumer();
    }

    ValueNoOpConsumer() {
        super(1);
    }

    public final void accept(final DataPoint it) {
    }

    @Override
    public Object invoke(Object value) {
        // Arguments other than a DataPoint or null fail this cast with ClassCastException, and
        // Unit is returned afterwards.
        accept((DataPoint) value);
        return Unit.INSTANCE;
    }
}
