/*
 * Zero-argument function whose invoke always returns the Integer 0. Its shared INSTANCE is the
 * initial badge-count provider of the portfolio manager menu item until setBadgeCount replaces it.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuInvestingPortfolioManagerIdSupplier extends Lambda implements Function0 {
    public static final MenuInvestingPortfolioManagerIdSupplier INSTANCE = new MenuInvestingPortfolioManagerIdSupplier();

    MenuInvestingPortfolioManagerIdSupplier() {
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
