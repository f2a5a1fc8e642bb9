/*
 * Returns a device label made of Build.BRAND and Build.MODEL joined by one space.
 */
package com.lorrerel.core.settings;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceModelProvider extends Lambda implements Function0 {
    public static final DeviceModelProvider INSTANCE = new DeviceModelProvider();

    DeviceModelProvider() {
        super(0);
    }

    public final String create() {
        // The left operand is a String, so the char is appended as text; brand X with model Y
        // gives "X Y".
        return Build.BRAND + ' ' + Build.MODEL;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
