/*
 * Stores the chosen spread type in chart settings, then posts a ChartSettingsChangedEvent so that
 * handlers reading AppSettings see the new type. An argument that is not a SpreadType fails the
 * cast before any write.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;
import com.lorrerel.utils.panel.SpreadType;

final class SpreadTypeSetter extends Lambda implements Function1 {
    public static final SpreadTypeSetter INSTANCE = new SpreadTypeSetter();

    SpreadTypeSetter() {
        super(1);
    }

    public void set(SpreadType spreadType) {
        AppSettings.INSTANCE.getChartSettings().setSpreadType(spreadType);
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    @Override
    public Object invoke(Object value) {
        set((SpreadType)value);
        return Unit.INSTANCE;
    }
}
