/*
 * A zero-argument function that always yields a null String.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TifNullStringSupplier extends Lambda implements Function0 {
    public static final TifNullStringSupplier INSTANCE = new TifNullStringSupplier();

    TifNullStringSupplier() {
        super(0);
    }

    public final String getValue() {
        // Callers get null rather than empty text, so they need a null check before using it.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
