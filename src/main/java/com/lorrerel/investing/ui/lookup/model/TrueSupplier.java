/*
 * A stateless, argument-free Kotlin function singleton whose invoke always yields Boolean true;
 * BaseSeries uses it as the default enabled check.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueSupplier extends Lambda implements Function0 {
    public static final TrueSupplier INSTANCE = new TrueSupplier();

    public final Boolean value() {
        return true;
    }

    TrueSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return value();
    }
}
