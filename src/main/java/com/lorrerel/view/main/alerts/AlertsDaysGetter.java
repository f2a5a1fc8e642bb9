/*
 * Reads the stored alerts-day count and returns it as text, as the zero-argument function the
 * alerts-days input row calls.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class AlertsDaysGetter extends Lambda<String> implements Function0<String> {
    public static final AlertsDaysGetter INSTANCE = new AlertsDaysGetter();

    AlertsDaysGetter() {
        super(0);
    }

    public final String getAlertsDays() {
        // A stored count of 14 yields the text "14"; settings are read again on every call.
        return String.valueOf(AppSettings.INSTANCE.getTradingCentralSettings().getAlertsDays());
    }

    @Override
    public String invoke() {
        return getAlertsDays();
    }
}
