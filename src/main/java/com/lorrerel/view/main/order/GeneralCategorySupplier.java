/*
 * Supplies TradeType.GENERAL as a fixed default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class GeneralCategorySupplier extends Lambda implements Function0
{
    public static final GeneralCategorySupplier INSTANCE;

    public final TradeType defaultValue() {
        return TradeType.GENERAL;
    }

    static {
        INSTANCE = new GeneralCategorySupplier();
    }

    GeneralCategorySupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
