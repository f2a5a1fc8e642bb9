/*
 * A zero-argument function, shared through one instance, that always yields the empty string.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class EmptyTextSupplier extends Lambda implements Function0 {
    public static final EmptyTextSupplier INSTANCE = new EmptyTextSupplier();

    EmptyTextSupplier() {
        super(0);
    }

    public final String getValue() {
        // The result is never null, so callers can call String methods on it directly.
        return "";
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
