/*
 * Reads the watermark mode from the investing settings' chart view, not from the chart settings
 * WatermarkModeGetter uses, and supplies it as the current value of the investing watermark-mode
 * choice item.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.WatermarkMode;

final class InvestingWatermarkModeGetter extends Lambda implements Function0 {
    public static final InvestingWatermarkModeGetter INSTANCE = new InvestingWatermarkModeGetter();

    InvestingWatermarkModeGetter() {
        super(0);
    }

    public WatermarkMode get() {
        return AppSettings.INSTANCE.getInvestingSettings().getChartView().getWatermarkMode();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
