/*
 * Supplies zero as a default integer through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroCountSupplier extends Lambda implements Function0
{
    public static final ZeroCountSupplier INSTANCE;

    static {
        INSTANCE = new ZeroCountSupplier();
    }

    ZeroCountSupplier() {
        super(0);
    }

    public final Integer defaultValue() {
        // Boxing 0 goes through Integer.valueOf, which reuses a cached instance.
        return 0;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
