/*
 * Reads the watermark colour from chart settings as an Integer on every invoke; it is the
 * current-value supplier of the trading watermark-colour row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class WatermarkColorGetter extends Lambda implements Function0 {
    public static final WatermarkColorGetter INSTANCE = new WatermarkColorGetter();

    WatermarkColorGetter() {
        super(0);
    }

    public Integer get() {
        return AppSettings.INSTANCE.getChartSettings().getWatermarkColor();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
