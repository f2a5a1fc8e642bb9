/*
 * Stores the chosen watermark mode in chart settings, then posts a ChartSettingsChangedEvent.
 * WatermarkEnabledGetter reads the same value to decide whether the colour row is active, and an
 * argument that is not a WatermarkMode fails the cast before the store.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;
import com.lorrerel.utils.panel.WatermarkMode;

final class WatermarkModeSetter extends Lambda implements Function1 {
    public static final WatermarkModeSetter INSTANCE = new WatermarkModeSetter();

    WatermarkModeSetter() {
        super(1);
    }

    public void set(WatermarkMode watermarkMode) {
        AppSettings.INSTANCE.getChartSettings().setWatermarkMode(watermarkMode);
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    @Override
    public Object invoke(Object value) {
        set((WatermarkMode)value);
        return Unit.INSTANCE;
    }
}
