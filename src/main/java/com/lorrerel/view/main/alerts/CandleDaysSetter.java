/*
 * Parses the candle-days row's changed text and stores it through setCandlesDays in the Trading
 * Central settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.core.settings.AppSettings;

final class CandleDaysSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final CandleDaysSetter INSTANCE = new CandleDaysSetter();

    CandleDaysSetter() {
        super(1);
    }

    public final void setCandleDays(String daysText) {
        // Text that is empty, not an integer or beyond int range makes toIntOrNull return null, so
        // nothing is written; "10" stores 10.
        Integer days = StringsKt.toIntOrNull(daysText);
        if (days != null) {
            AppSettings.INSTANCE.getTradingCentralSettings().setCandlesDays(days.intValue());
        }
    }

    @Override
    public Unit invoke(String daysText) {
        setCandleDays(daysText);
        return Unit.INSTANCE;
    }
}
