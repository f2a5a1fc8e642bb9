/*
 * A zero-argument function, shared through one instance, that always yields the empty string.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class EmptyNameSupplier extends Lambda implements Function0 {
    public static final EmptyNameSupplier INSTANCE = new EmptyNameSupplier();

    EmptyNameSupplier() {
        super(0);
    }

    public final String getValue() {
        // The result is an empty string, not null, so callers can use it without a null check.
        return "";
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
