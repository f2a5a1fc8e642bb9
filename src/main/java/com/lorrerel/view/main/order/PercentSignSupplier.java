/*
 * A zero-argument function that returns a fixed percent sign.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PercentSignSupplier extends Lambda implements Function0 {
    public static final PercentSignSupplier INSTANCE = new PercentSignSupplier();

    PercentSignSupplier() {
        super(0);
    }

    public final String getValue() {
        // This is a literal rather than a string resource, so the same text appears whatever the
        // resource settings are.
        return "%";
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
