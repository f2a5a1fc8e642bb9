/*
 * Supplies QuantityMode.QUANTITY as a fixed default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class QuantityTypeSupplier extends Lambda implements Function0
{
    public static final QuantityTypeSupplier INSTANCE;

    public final QuantityMode defaultValue() {
        return QuantityMode.QUANTITY;
    }

    static {
        INSTANCE = new QuantityTypeSupplier();
    }

    QuantityTypeSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
