/*
 * Supplies an empty List<Short> as a Kotlin Function0, with provide giving the typed result and
 * invoke returning that same list as Object.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.List;

final class EmptyShortListSupplier extends Lambda implements Function0 {
    public static final EmptyShortListSupplier instance = new EmptyShortListSupplier();

    EmptyShortListSupplier() {
        super(0);
    }

    public final List<Short> provide() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
