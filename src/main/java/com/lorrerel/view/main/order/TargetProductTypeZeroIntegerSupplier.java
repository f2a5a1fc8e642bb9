/*
 * A zero-argument function that always yields the Integer zero.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TargetProductTypeZeroIntegerSupplier extends Lambda implements Function0 {
    public static final TargetProductTypeZeroIntegerSupplier INSTANCE = new TargetProductTypeZeroIntegerSupplier();

    TargetProductTypeZeroIntegerSupplier() {
        super(0);
    }

    public final Integer getValue() {
        // Autoboxing goes through Integer.valueOf, which caches small values, so every call
        // returns the same Integer instance.
        return 0;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
