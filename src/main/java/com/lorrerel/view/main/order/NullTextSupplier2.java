package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NullTextSupplier2 extends Lambda implements Function0 {
    public static final NullTextSupplier2 INSTANCE = new NullTextSupplier2();

    NullTextSupplier2() {
        super(0);
    }

    public final String getValue() {
        // Returns null rather than an empty string, so callers need a null check.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
