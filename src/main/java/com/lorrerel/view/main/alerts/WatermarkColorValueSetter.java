/*
 * Writes a colour into the investing settings' chart view and posts a ChartSettingsChangedEvent
 * afterwards.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;

final class WatermarkColorValueSetter extends Lambda implements Function1 {
    public static final WatermarkColorValueSetter INSTANCE = new WatermarkColorValueSetter();

    WatermarkColorValueSetter() {
        super(1);
    }

    public void set(int color) {
        AppSettings.INSTANCE.getInvestingSettings().getChartView().setWatermarkColor(color);
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    /**
     * Any Number is narrowed with intValue, so a Double of 255.9 stores 255; null throws
     * NullPointerException.
     */
    @Override
    public Object invoke(Object value) {
        set(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
