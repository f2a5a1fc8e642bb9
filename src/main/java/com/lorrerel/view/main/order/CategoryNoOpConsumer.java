/*
 * Accepts a trade type and ignores it, giving callers a one-argument function that does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class CategoryNoOpConsumer extends Lambda implements Function1
{
    public static final CategoryNoOpConsumer INSTANCE;

    static {
        INSTANCE = new CategoryNoOpConsumer();
    }

    CategoryNoOpConsumer() {
        super(1);
    }

    public final void accept(final TradeType it) {
    }

    @Override
    public Object invoke(Object value) {
        // A non-TradeType argument fails this cast with ClassCastException, while null passes;
        // afterwards Unit is returned as Kotlin expects.
        accept((TradeType) value);
        return Unit.INSTANCE;
    }
}
