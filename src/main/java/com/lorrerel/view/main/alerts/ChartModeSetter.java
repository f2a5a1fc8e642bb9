/*
 * Stores a newly chosen chart mode and then posts a ChartSettingsChangedEvent on the EventBus; it
 * is wired as the chart-mode row's change handler.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ChartSettingsChangedEvent;
import com.lorrerel.utils.panel.ChartMode;

final class ChartModeSetter extends Lambda implements Function1 {
    public static final ChartModeSetter INSTANCE = new ChartModeSetter();

    ChartModeSetter() {
        super(1);
    }

    public void set(ChartMode chartMode) {
        AppSettings.INSTANCE.getChartSettings().setChartMode(chartMode);
        // The event is posted after the store, so a handler that reads AppSettings already sees
        // the new mode.
        EventBus.instance.onEvent(new ChartSettingsChangedEvent());
    }

    /**
     * An argument that is not a ChartMode fails the cast with ClassCastException before anything
     * is stored.
     */
    @Override
    public Object invoke(Object value) {
        set((ChartMode)value);
        return Unit.INSTANCE;
    }
}
