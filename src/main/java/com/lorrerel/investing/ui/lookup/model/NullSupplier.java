/*
 * A stateless, argument-free Kotlin function singleton whose invoke always yields null; BaseSeries
 * uses it as the default value supplier, so evaluate returns null.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullSupplier extends Lambda implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public final Void value() {
        return null;
    }

    NullSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return value();
    }
}
