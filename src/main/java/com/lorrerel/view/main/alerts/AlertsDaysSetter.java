/*
 * Parses the alerts-days row's changed text and stores it in the Trading Central settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.core.settings.AppSettings;

final class AlertsDaysSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final AlertsDaysSetter INSTANCE = new AlertsDaysSetter();

    AlertsDaysSetter() {
        super(1);
    }

    public final void setAlertsDays(String daysText) {
        // toIntOrNull returns null for empty, non-numeric or out-of-int-range text such as "",
        // "7a" or "9999999999", and the stored value then stays as it was; "7" stores 7.
        Integer days = StringsKt.toIntOrNull(daysText);
        if (days != null) {
            AppSettings.INSTANCE.getTradingCentralSettings().setAlertsDays(days.intValue());
        }
    }

    @Override
    public Unit invoke(String daysText) {
        setAlertsDays(daysText);
        return Unit.INSTANCE;
    }
}
