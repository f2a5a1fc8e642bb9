/*
 * Hands out an empty list of strings as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyStringListSupplier extends Lambda implements Function0
{
    public static final EmptyStringListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyStringListSupplier();
    }

    EmptyStringListSupplier() {
        super(0);
    }

    public final List<String> defaultValue() {
        // The list is read-only, so add or remove calls throw UnsupportedOperationException and
        // callers must copy it before changing it.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
