/*
 * Returns the day count read through getDays as text for the TA-days input row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class TaDaysGetter extends Lambda<String> implements Function0<String> {
    public static final TaDaysGetter INSTANCE = new TaDaysGetter();

    TaDaysGetter() {
        super(0);
    }

    public final String getTaDays() {
        // Read on every call; a stored 3 gives the text "3".
        return String.valueOf(AppSettings.INSTANCE.getTradingCentralSettings().getDays());
    }

    @Override
    public String invoke() {
        return getTaDays();
    }
}
