/*
 * A zero-argument function that always yields the ASK member of PriceSide.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.types.PriceSide;

final class TakeProfitTriggerAskSideSupplier extends Lambda implements Function0 {
    public static final TakeProfitTriggerAskSideSupplier INSTANCE = new TakeProfitTriggerAskSideSupplier();

    TakeProfitTriggerAskSideSupplier() {
        super(0);
    }

    public final PriceSide getValue() {
        // An enum constant is a single object, so every call returns the same instance and an
        // identity comparison with PriceSide.ASK holds.
        return PriceSide.ASK;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
