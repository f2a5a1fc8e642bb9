/*
 * Yields the ask price side as a fixed default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class AskSideSupplier extends Lambda implements Function0
{
    public static final AskSideSupplier INSTANCE;

    public final PriceSide defaultValue() {
        return PriceSide.ASK;
    }

    static {
        INSTANCE = new AskSideSupplier();
    }

    AskSideSupplier() {
        super(0);
    }

    /**
     * invoke returns Object to fit Function0's erased signature and simply forwards to the typed
     * method.
     */
    @Override
    public Object invoke() {
        return defaultValue();
    }
}
