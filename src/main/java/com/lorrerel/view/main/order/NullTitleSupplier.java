/*
 * Supplies a null string as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullTitleSupplier extends Lambda implements Function0
{
    public static final NullTitleSupplier INSTANCE;

    static {
        INSTANCE = new NullTitleSupplier();
    }

    NullTitleSupplier() {
        super(0);
    }

    public final String defaultValue() {
        // The result is null rather than an empty string, so callers must check for null before
        // using it as text.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
