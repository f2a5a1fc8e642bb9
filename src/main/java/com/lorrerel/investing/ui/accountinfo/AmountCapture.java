/*
 * Hands a double back out of a callback: invoke unboxes the incoming Number and writes it through
 * setAmount into the caller's holder, which the caller reads once the callback has run.
 */
package com.lorrerel.investing.ui.accountinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Stores the value reported by the number formatter into the shared holder.
final class AmountCapture extends Lambda implements Function1 {
    final Ref.DoubleRef amount;

    AmountCapture(Ref.DoubleRef amount) {
        super(1);
        this.amount = amount;
    }

    public final void setAmount(double value) {
        this.amount.element = value;
    }

    @Override
    public Object invoke(Object value) {
        // A non-Number argument fails here with ClassCastException and a null one with
        // NullPointerException; the returned Unit carries no result.
        setAmount(((Number) value).doubleValue());
        return Unit.INSTANCE;
    }
}
