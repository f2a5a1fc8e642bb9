/*
 * Supplies an empty String list as a no-argument Kotlin function; the class holds no state, so the
 * static instance can be shared, and invoke simply forwards to provide.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.List;

final class EmptyStringListProvider extends Lambda implements Function0 {
    public static final EmptyStringListProvider instance = new EmptyStringListProvider();

    EmptyStringListProvider() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    /**
     * Same result as DisclosedQuantityEmptyStringListSupplier.provide; both return CollectionsKt.emptyList() typed
     * as a String list.
     */
    public final List<String> provide() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
