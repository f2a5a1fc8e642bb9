/*
 * Reads the watermark colour from the investing settings' chart view, separate from the
 * chart-settings colour that WatermarkColorGetter reads, for the investing watermark-colour row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class WatermarkColorValueGetter extends Lambda implements Function0 {
    public static final WatermarkColorValueGetter INSTANCE = new WatermarkColorValueGetter();

    WatermarkColorValueGetter() {
        super(0);
    }

    public Integer get() {
        return AppSettings.INSTANCE.getInvestingSettings().getChartView().getWatermarkColor();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
