/*
 * Supplies an empty String list as a no-argument Kotlin function, so it can be passed wherever a
 * Function0 is expected; invoke forwards to provide.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.List;

final class DisclosedQuantityEmptyStringListSupplier extends Lambda implements Function0 {
    public static final DisclosedQuantityEmptyStringListSupplier instance = new DisclosedQuantityEmptyStringListSupplier();

    DisclosedQuantityEmptyStringListSupplier() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    public final List<String> provide() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
