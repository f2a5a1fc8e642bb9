/*
 * Supplies an empty string list as a default via one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptySymbolListSupplier extends Lambda implements Function0
{
    public static final EmptySymbolListSupplier INSTANCE;

    static {
        INSTANCE = new EmptySymbolListSupplier();
    }

    EmptySymbolListSupplier() {
        super(0);
    }

    public final List<String> defaultValue() {
        // Kotlin's emptyList is read-only, so a caller must copy it before adding entries, or
        // UnsupportedOperationException is thrown.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
