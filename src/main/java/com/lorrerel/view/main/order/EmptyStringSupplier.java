/*
 * Returns an empty string, never null, as a default from one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStringSupplier extends Lambda implements Function0
{
    public static final EmptyStringSupplier INSTANCE;

    static {
        INSTANCE = new EmptyStringSupplier();
    }

    /**
     * Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
     */
    EmptyStringSupplier() {
        super(0);
    }

    public final String defaultValue() {
        return "";
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
