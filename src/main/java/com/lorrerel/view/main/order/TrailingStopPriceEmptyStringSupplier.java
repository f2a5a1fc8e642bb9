/*
 * A zero-argument function that always yields the empty string.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TrailingStopPriceEmptyStringSupplier extends Lambda implements Function0 {
    public static final TrailingStopPriceEmptyStringSupplier INSTANCE = new TrailingStopPriceEmptyStringSupplier();

    TrailingStopPriceEmptyStringSupplier() {
        super(0);
    }

    public final String getValue() {
        // The result is empty text rather than null, so callers can use it without a null check.
        return "";
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
