/*
 * Supplies an empty list of String values as a zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.List;

final class TargetProductTypeEmptyStringListSupplier extends Lambda implements Function0 {
    public static final TargetProductTypeEmptyStringListSupplier INSTANCE = new TargetProductTypeEmptyStringListSupplier();

    TargetProductTypeEmptyStringListSupplier() {
        super(0);
    }

    public final List<String> getValue() {
        // Kotlin's emptyList is read-only. A caller that adds to it gets
        // UnsupportedOperationException, so it must copy the list first.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
