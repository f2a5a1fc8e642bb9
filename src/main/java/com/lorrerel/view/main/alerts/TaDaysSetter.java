/*
 * Parses the TA-days row's changed text and stores it through setDays in the Trading Central
 * settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.core.settings.AppSettings;

final class TaDaysSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final TaDaysSetter INSTANCE = new TaDaysSetter();

    TaDaysSetter() {
        super(1);
    }

    public final void setTaDays(String daysText) {
        // Empty, non-integer or over-range text gives null from toIntOrNull and leaves the setting
        // untouched; "3" stores 3.
        Integer days = StringsKt.toIntOrNull(daysText);
        if (days != null) {
            AppSettings.INSTANCE.getTradingCentralSettings().setDays(days.intValue());
        }
    }

    @Override
    public Unit invoke(String daysText) {
        setTaDays(daysText);
        return Unit.INSTANCE;
    }
}
