/*
 * A stateless, argument-free Kotlin function singleton whose invoke always yields Boolean false;
 * BaseSeries uses it as the default visibility check.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public final Boolean value() {
        return false;
    }

    FalseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return value();
    }
}
