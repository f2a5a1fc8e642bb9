/*
 * Supplies an empty list of trade types as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.List;

final class EmptyCategoryListSupplier extends Lambda implements Function0
{
    public static final EmptyCategoryListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyCategoryListSupplier();
    }

    EmptyCategoryListSupplier() {
        super(0);
    }

    public final List<TradeType> defaultValue() {
        // Kotlin's emptyList is read-only, so adding to it throws UnsupportedOperationException,
        // and callers that need to add items must copy it first.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
