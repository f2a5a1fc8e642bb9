/*
 * Writes the chosen watermark mode into the investing settings' chart view, then posts a
 * ChartSettingsChangedEvent. This is the same event WatermarkModeSetter posts after writing the
 * trading chart settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;
import com.lorrerel.utils.panel.WatermarkMode;

final class InvestingWatermarkModeSetter extends Lambda implements Function1 {
    public static final InvestingWatermarkModeSetter INSTANCE = new InvestingWatermarkModeSetter();

    InvestingWatermarkModeSetter() {
        super(1);
    }

    public void set(WatermarkMode watermarkMode) {
        AppSettings.INSTANCE.getInvestingSettings().getChartView().setWatermarkMode(watermarkMode);
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    /**
     * An argument that is not a WatermarkMode fails the cast with ClassCastException before the
     * store. Every option offered comes from the fixed modeOptions list, LOGO included.
     */
    @Override
    public Object invoke(Object value) {
        set((WatermarkMode)value);
        return Unit.INSTANCE;
    }
}
