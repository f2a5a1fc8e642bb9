/*
 * Reads the watermark mode from chart settings on every invoke and supplies it as the current
 * value of the trading watermark-mode choice item, whose options come from buildModes.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.WatermarkMode;

final class WatermarkModeGetter extends Lambda implements Function0 {
    public static final WatermarkModeGetter INSTANCE = new WatermarkModeGetter();

    WatermarkModeGetter() {
        super(0);
    }

    public WatermarkMode get() {
        return AppSettings.INSTANCE.getChartSettings().getWatermarkMode();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
