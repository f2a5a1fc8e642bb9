/*
 * Supplies an empty list of integers as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class EmptyIndexListSupplier extends Lambda implements Function0
{
    public static final EmptyIndexListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyIndexListSupplier();
    }

    EmptyIndexListSupplier() {
        super(0);
    }

    public final List<Integer> defaultValue() {
        // The list is read-only, so any attempt to add to it throws UnsupportedOperationException.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
