/*
 * Supplies the constant QuantityMode.QUANTITY as a no-argument Kotlin function, so every invoke
 * call yields that same enum value through provide.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class QuantitySupplier extends Lambda implements Function0 {
    public static final QuantitySupplier instance = new QuantitySupplier();

    QuantitySupplier() {
        super(0);
    }

    public final QuantityMode provide() {
        return QuantityMode.QUANTITY;
    }

    @Override
    public Object invoke() {
        return provide();
    }
}
