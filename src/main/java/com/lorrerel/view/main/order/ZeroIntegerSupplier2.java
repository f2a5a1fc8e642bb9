package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ZeroIntegerSupplier2 extends Lambda implements Function0 {
    public static final ZeroIntegerSupplier2 INSTANCE = new ZeroIntegerSupplier2();

    ZeroIntegerSupplier2() {
        super(0);
    }

    public final Integer getValue() {
        // Autoboxing goes through Integer.valueOf, so the cached boxed zero is returned, never
        // null.
        return 0;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
