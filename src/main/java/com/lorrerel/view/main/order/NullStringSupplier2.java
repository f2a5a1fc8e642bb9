package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * The class keeps no state, so the single shared INSTANCE serves every caller.
 */
final class NullStringSupplier2 extends Lambda implements Function0 {
    public static final NullStringSupplier2 INSTANCE = new NullStringSupplier2();

    NullStringSupplier2() {
        super(0);
    }

    public final String getValue() {
        // Always null; callers must accept null as the result.
        return null;
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
