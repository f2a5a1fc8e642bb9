/*
 * Stores a colour in chart settings, then posts a ChartSettingsChangedEvent so handlers see the
 * new colour.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;

final class WatermarkColorSetter extends Lambda implements Function1 {
    public static final WatermarkColorSetter INSTANCE = new WatermarkColorSetter();

    WatermarkColorSetter() {
        super(1);
    }

    public void set(int color) {
        AppSettings.INSTANCE.getChartSettings().setWatermarkColor(color);
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    /**
     * Any Number is accepted and narrowed with intValue. For example, a Long of 4294967295 becomes
     * -1, and null throws NullPointerException.
     */
    @Override
    public Object invoke(Object value) {
        set(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
