/*
 * Zero-argument function that always returns the Integer 0. Its shared INSTANCE is the starting
 * badge-count provider of the news menu item.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuInvestingNewsIdSupplier extends Lambda implements Function0 {
    public static final MenuInvestingNewsIdSupplier INSTANCE = new MenuInvestingNewsIdSupplier();

    MenuInvestingNewsIdSupplier() {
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
