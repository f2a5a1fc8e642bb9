/*
 * A zero-argument function that always yields a null String.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class TargetProductTypeNullLabelSupplier extends Lambda implements Function0 {
    public static final TargetProductTypeNullLabelSupplier INSTANCE = new TargetProductTypeNullLabelSupplier();

    TargetProductTypeNullLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // Callers receive null rather than an empty label, so they must check for null before
        // using the text.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
