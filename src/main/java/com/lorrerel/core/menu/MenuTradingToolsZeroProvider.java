/*
 * Shared Function0 that returns a boxed 0 on each invoke, and MenuTradingTools' badge count until
 * setBadgeCount replaces it.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuTradingToolsZeroProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final MenuTradingToolsZeroProvider INSTANCE = new MenuTradingToolsZeroProvider();

    MenuTradingToolsZeroProvider() {
        super(0);
    }

    public final Integer invoke() {
        return 0;
    }
}
