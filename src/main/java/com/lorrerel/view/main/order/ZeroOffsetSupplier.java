/*
 * Yields zero as a default integer through one shared zero-argument function instance.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroOffsetSupplier extends Lambda implements Function0
{
    public static final ZeroOffsetSupplier INSTANCE;

    static {
        INSTANCE = new ZeroOffsetSupplier();
    }

    ZeroOffsetSupplier() {
        super(0);
    }

    public final Integer defaultValue() {
        // Integer.valueOf caches small values, so boxing 0 returns the same object on each call.
        return 0;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
