/*
 * Shared Function0 that returns a boxed 0 on each invoke, and MenuSetting's badge count until
 * setBadgeCount replaces it.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuSettingZeroProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final MenuSettingZeroProvider INSTANCE = new MenuSettingZeroProvider();

    MenuSettingZeroProvider() {
        super(0);
    }

    public final Integer invoke() {
        return 0;
    }
}
