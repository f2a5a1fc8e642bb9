/*
 * Gives back an empty integer list as a default via one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyIntegerListSupplier extends Lambda implements Function0
{
    public static final EmptyIntegerListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyIntegerListSupplier();
    }

    EmptyIntegerListSupplier() {
        super(0);
    }

    public final List<Integer> defaultValue() {
        // Kotlin's emptyList cannot be changed, so adding to it throws
        // UnsupportedOperationException and callers must copy it before changing it.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
