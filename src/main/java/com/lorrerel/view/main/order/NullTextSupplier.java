/*
 * Returns null as a string default from one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullTextSupplier extends Lambda implements Function0
{
    public static final NullTextSupplier INSTANCE;

    static {
        INSTANCE = new NullTextSupplier();
    }

    NullTextSupplier() {
        super(0);
    }

    public final String defaultValue() {
        // Callers must handle null here, because no empty-string fallback is given.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
