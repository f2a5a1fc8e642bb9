/*
 * Reports the stored alerts last-only flag to its check row, which calls this zero-argument
 * function to learn whether the box is ticked.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class AlertsLastOnlyGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AlertsLastOnlyGetter INSTANCE = new AlertsLastOnlyGetter();

    AlertsLastOnlyGetter() {
        super(0);
    }

    /**
     * Goes to the settings on each call, so the row reflects changes made elsewhere.
     */
    public final Boolean getAlertsLastOnly() {
        return AppSettings.INSTANCE.getTradingCentralSettings().isAlertsLastOnly();
    }

    @Override
    public Boolean invoke() {
        return getAlertsLastOnly();
    }
}
