package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NullLabelSupplier2 extends Lambda implements Function0 {
    public static final NullLabelSupplier2 INSTANCE = new NullLabelSupplier2();

    NullLabelSupplier2() {
        super(0);
    }

    public final String getValue() {
        // Yields null with no resource lookup, so callers must handle a missing label.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
