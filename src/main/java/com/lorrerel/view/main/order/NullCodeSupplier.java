/*
 * Returns null rather than an empty string as a default, via one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullCodeSupplier extends Lambda implements Function0
{
    public static final NullCodeSupplier INSTANCE;

    static {
        INSTANCE = new NullCodeSupplier();
    }

    NullCodeSupplier() {
        super(0);
    }

    public final String defaultValue() {
        // Callers must handle the null, since the value is never a string.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
