/*
 * A zero-argument function that always answers false.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TrailingStopLossFalseFlagSupplier extends Lambda implements Function0 {
    public static final TrailingStopLossFalseFlagSupplier INSTANCE = new TrailingStopLossFalseFlagSupplier();

    TrailingStopLossFalseFlagSupplier() {
        super(0);
    }

    public final Boolean getValue() {
        // The boxed constant is returned because Function0.invoke yields an Object. It is never
        // null, so unboxing it is always possible.
        return Boolean.FALSE;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
