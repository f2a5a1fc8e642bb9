/*
 * Supplies Boolean false as a Kotlin Function0; invoke returns the boxed result of provide, and
 * the static instance can be reused because the class holds no state.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class DisclosedQuantityFalseSupplier extends Lambda implements Function0 {
    public static final DisclosedQuantityFalseSupplier instance = new DisclosedQuantityFalseSupplier();

    DisclosedQuantityFalseSupplier() {
        super(0);
    }

    public final Boolean provide() {
        // The primitive false is autoboxed to a Boolean here.
        return false;
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
