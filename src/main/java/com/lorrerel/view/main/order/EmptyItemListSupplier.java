/*
 * Supplies an empty list of QuantityMode values as a no-argument Kotlin function; invoke forwards
 * to provide and hands back its result as a plain Object.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.types.QuantityMode;

import java.util.List;

final class EmptyItemListSupplier extends Lambda implements Function0 {
    public static final EmptyItemListSupplier instance = new EmptyItemListSupplier();

    EmptyItemListSupplier() {
        super(0);
    }

    public final List<QuantityMode> provide() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
