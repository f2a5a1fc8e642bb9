/*
 * Writes the alerts last-only check row's new state into the Trading Central settings, acting as
 * that row's change callback.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class AlertsLastOnlySetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final AlertsLastOnlySetter INSTANCE = new AlertsLastOnlySetter();

    AlertsLastOnlySetter() {
        super(1);
    }

    public final void setAlertsLastOnly(boolean lastOnly) {
        AppSettings.INSTANCE.getTradingCentralSettings().setAlertsLastOnly(lastOnly);
    }

    @Override
    public Unit invoke(Boolean value) {
        // Unboxing means a null Boolean throws NullPointerException here instead of reaching the
        // settings.
        setAlertsLastOnly(value.booleanValue());
        return Unit.INSTANCE;
    }
}
