/*
 * Supplies an empty list of quantity modes as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

import java.util.List;

final class EmptyQuantityTypeListSupplier extends Lambda implements Function0
{
    public static final EmptyQuantityTypeListSupplier INSTANCE;

    static {
        INSTANCE = new EmptyQuantityTypeListSupplier();
    }

    EmptyQuantityTypeListSupplier() {
        super(0);
    }

    public final List<QuantityMode> defaultValue() {
        // Kotlin's emptyList is read-only, so adding a mode throws UnsupportedOperationException,
        // and callers that build a list of choices need their own copy.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
