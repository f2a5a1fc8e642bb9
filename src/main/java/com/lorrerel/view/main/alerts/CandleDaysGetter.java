/*
 * Returns the stored candle-day count as text for its input row, reading the settings on every
 * call.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class CandleDaysGetter extends Lambda<String> implements Function0<String> {
    public static final CandleDaysGetter INSTANCE = new CandleDaysGetter();

    CandleDaysGetter() {
        super(0);
    }

    public final String getCandleDays() {
        // String.valueOf turns a stored count of 5 into the text "5".
        return String.valueOf(AppSettings.INSTANCE.getTradingCentralSettings().getCandlesDays());
    }

    @Override
    public String invoke() {
        return getCandleDays();
    }
}
