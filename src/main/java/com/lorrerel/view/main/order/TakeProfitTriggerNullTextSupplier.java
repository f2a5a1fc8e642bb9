/*
 * A zero-argument function that always yields a null String.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TakeProfitTriggerNullTextSupplier extends Lambda implements Function0 {
    public static final TakeProfitTriggerNullTextSupplier INSTANCE = new TakeProfitTriggerNullTextSupplier();

    TakeProfitTriggerNullTextSupplier() {
        super(0);
    }

    public final String getValue() {
        // Callers receive null rather than empty text, so they must check for null before using
        // the result.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
