/*
 * True when the investing chart view's watermark mode is not WatermarkMode.NONE. It serves as the
 * active condition of the investing watermark-colour row, mirroring WatermarkEnabledGetter on the
 * trading settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.WatermarkMode;

final class WatermarkVisibleGetter extends Lambda implements Function0 {
    public static final WatermarkVisibleGetter INSTANCE = new WatermarkVisibleGetter();

    WatermarkVisibleGetter() {
        super(0);
    }

    public Boolean get() {
        return AppSettings.INSTANCE.getInvestingSettings().getChartView().getWatermarkMode() != WatermarkMode.NONE;
    }

    @Override
    public Object invoke() {
        return get();
    }
}
