/*
 * A zero-argument function that always yields a null SingleKeyItem.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.core.model.SingleKeyItem;

final class TrailingStopLossNullCoreRecordSupplier extends Lambda implements Function0 {
    public static final TrailingStopLossNullCoreRecordSupplier INSTANCE = new TrailingStopLossNullCoreRecordSupplier();

    TrailingStopLossNullCoreRecordSupplier() {
        super(0);
    }

    public final SingleKeyItem getValue() {
        // Callers get null rather than an empty item. Any code that dereferences the result
        // without a null check throws NullPointerException.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
