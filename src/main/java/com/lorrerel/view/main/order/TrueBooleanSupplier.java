/*
 * Returns true as a default value from one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueBooleanSupplier extends Lambda implements Function0
{
    public static final TrueBooleanSupplier INSTANCE;

    static {
        INSTANCE = new TrueBooleanSupplier();
    }

    TrueBooleanSupplier() {
        super(0);
    }

    public final Boolean defaultValue() {
        // Autoboxing true yields Boolean.TRUE, so each call returns that same object.
        return true;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
