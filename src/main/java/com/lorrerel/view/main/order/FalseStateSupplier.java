/*
 * Yields false as a default value through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FalseStateSupplier extends Lambda implements Function0
{
    public static final FalseStateSupplier INSTANCE;

    static {
        INSTANCE = new FalseStateSupplier();
    }

    FalseStateSupplier() {
        super(0);
    }

    public final Boolean defaultValue() {
        // The boxed result is Boolean.FALSE on every call, because autoboxing reuses it.
        return false;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
