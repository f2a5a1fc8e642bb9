/*
 * Shared Function0 that returns a boxed 0 on each invoke, and MenuTimeAndSales' badge count until
 * setBadgeCount replaces it.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuTimeAndSalesZeroProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final MenuTimeAndSalesZeroProvider INSTANCE = new MenuTimeAndSalesZeroProvider();

    MenuTimeAndSalesZeroProvider() {
        super(0);
    }

    public final Integer invoke() {
        return 0;
    }
}
