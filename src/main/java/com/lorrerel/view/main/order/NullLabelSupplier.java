/*
 * Returns a null string as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullLabelSupplier extends Lambda implements Function0
{
    public static final NullLabelSupplier INSTANCE;

    static {
        INSTANCE = new NullLabelSupplier();
    }

    NullLabelSupplier() {
        super(0);
    }

    public final String defaultValue() {
        // It is null, not an empty string, so callers must guard any use of the text.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
