/*
 * Supplies an empty list of strings as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyKeyListSupplier extends Lambda implements Function0
{
    public static final EmptyKeyListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyKeyListSupplier();
    }

    EmptyKeyListSupplier() {
        super(0);
    }

    public final List<String> defaultValue() {
        // The returned list is read-only, so add or remove calls on it throw
        // UnsupportedOperationException.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
