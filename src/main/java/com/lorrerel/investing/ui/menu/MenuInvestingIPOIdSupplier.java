/*
 * Zero-argument function that always returns the Integer 0. Its single shared instance is the
 * starting badge-count provider of the IPO menu item.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuInvestingIPOIdSupplier extends Lambda implements Function0 {
    public static final MenuInvestingIPOIdSupplier defaultValue = new MenuInvestingIPOIdSupplier();

    MenuInvestingIPOIdSupplier() {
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
