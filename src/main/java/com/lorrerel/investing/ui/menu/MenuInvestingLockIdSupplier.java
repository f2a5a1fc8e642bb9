/*
 * Zero-argument function that always returns the Integer 0. Its shared INSTANCE is the starting
 * badge-count provider of the lock menu item.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuInvestingLockIdSupplier extends Lambda implements Function0 {
    public static final MenuInvestingLockIdSupplier INSTANCE = new MenuInvestingLockIdSupplier();

    MenuInvestingLockIdSupplier() {
        super(0);
    }

    public final Integer getId() {
        return 0;
    }

    @Override
    public Object invoke() {
        return getId();
    }
}
