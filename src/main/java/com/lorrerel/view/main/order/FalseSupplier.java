/*
 * A zero-argument function that always answers false.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * One shared INSTANCE is enough because the class holds no state and every call gives the same
 * result.
 */
final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    FalseSupplier() {
        super(0);
    }

    public final Boolean getValue() {
        return Boolean.FALSE;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
