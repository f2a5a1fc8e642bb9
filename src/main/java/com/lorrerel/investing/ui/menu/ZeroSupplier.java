/*
 * Function0 that always returns 0, shared through INSTANCE as the default badge count supplier for
 * the withdrawal menu item.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final ZeroSupplier INSTANCE = new ZeroSupplier();

    ZeroSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return 0;
    }
}
