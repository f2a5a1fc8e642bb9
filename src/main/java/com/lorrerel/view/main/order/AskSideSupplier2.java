package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.profinanceapi.types.PriceSide;

final class AskSideSupplier2 extends Lambda implements Function0 {
    public static final AskSideSupplier2 INSTANCE = new AskSideSupplier2();

    AskSideSupplier2() {
        super(0);
    }

    public final PriceSide getValue() {
        // Fixed default: every caller receives PriceSide.ASK, never null and never another side.
        return PriceSide.ASK;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
