/*
 * Reports the ticked state of the TA last-only check row from isLastOnly, read fresh from the
 * Trading Central settings on each call.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class TaLastOnlyGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public static final TaLastOnlyGetter INSTANCE = new TaLastOnlyGetter();

    TaLastOnlyGetter() {
        super(0);
    }

    public final Boolean getTaLastOnly() {
        return AppSettings.INSTANCE.getTradingCentralSettings().isLastOnly();
    }

    @Override
    public Boolean invoke() {
        return getTaLastOnly();
    }
}
