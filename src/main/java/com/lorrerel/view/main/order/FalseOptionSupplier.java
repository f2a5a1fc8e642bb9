/*
 * A zero-argument function that always answers false.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class FalseOptionSupplier extends Lambda implements Function0 {
    public static final FalseOptionSupplier INSTANCE = new FalseOptionSupplier();

    FalseOptionSupplier() {
        super(0);
    }

    public final Boolean getValue() {
        // Returns the boxed constant because Function0.invoke must hand back an Object. Callers
        // that unbox it never see null.
        return Boolean.FALSE;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
