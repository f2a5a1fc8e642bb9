/*
 * A zero-argument function that always yields a null String.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NullNameSupplier extends Lambda implements Function0 {
    public static final NullNameSupplier INSTANCE = new NullNameSupplier();

    NullNameSupplier() {
        super(0);
    }

    public final String getValue() {
        // Unlike the empty-string suppliers here, this one returns null, so a caller must check
        // for null before using the text.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
