/*
 * Supplies null as a string default via one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullStringSupplier extends Lambda implements Function0
{
    public static final NullStringSupplier INSTANCE;

    static {
        INSTANCE = new NullStringSupplier();
    }

    NullStringSupplier() {
        super(0);
    }

    public final String defaultValue() {
        // The result is never an empty string, so callers must check for null before calling
        // string methods.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
