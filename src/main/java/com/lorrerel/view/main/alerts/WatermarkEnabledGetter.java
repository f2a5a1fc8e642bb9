/*
 * True when the chart-settings watermark mode is anything other than WatermarkMode.NONE. The
 * trading watermark-colour row uses it as its active condition, so storing NONE through
 * WatermarkModeSetter makes it false on the next invoke.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.WatermarkMode;

final class WatermarkEnabledGetter extends Lambda implements Function0 {
    public static final WatermarkEnabledGetter INSTANCE = new WatermarkEnabledGetter();

    WatermarkEnabledGetter() {
        super(0);
    }

    public Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getWatermarkMode() != WatermarkMode.NONE;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
