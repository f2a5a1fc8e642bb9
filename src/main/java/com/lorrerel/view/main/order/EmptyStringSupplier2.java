package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class EmptyStringSupplier2 extends Lambda implements Function0 {
    public static final EmptyStringSupplier2 INSTANCE = new EmptyStringSupplier2();

    EmptyStringSupplier2() {
        super(0);
    }

    public final String getValue() {
        // Returns an empty string rather than null, so callers may call String methods without a
        // null check.
        return "";
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
