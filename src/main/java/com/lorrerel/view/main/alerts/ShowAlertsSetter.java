/*
 * Stores the show-alerts flag in chart settings when the alerts row is toggled and posts no event.
 * Unboxing the cast Boolean makes a null argument throw NullPointerException.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowAlertsSetter extends Lambda implements Function1 {
    public static final ShowAlertsSetter INSTANCE = new ShowAlertsSetter();

    ShowAlertsSetter() {
        super(1);
    }

    public void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setShowAlerts(enabled);
    }

    @Override
    public Object invoke(Object value) {
        set((Boolean) value);
        return Unit.INSTANCE;
    }
}
