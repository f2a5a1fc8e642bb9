/*
 * Supplies an empty list of Position values as a zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.List;

final class EmptyListSupplier extends Lambda implements Function0 {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    EmptyListSupplier() {
        super(0);
    }

    public final List<Position> getValue() {
        // Kotlin's emptyList is read-only. Adding to it throws UnsupportedOperationException, so a
        // caller must copy it before changing it.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
