/*
 * Acts as the candle last-only check row's change callback, copying the new ticked state into the
 * Trading Central settings.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class CandleLastOnlySetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final CandleLastOnlySetter INSTANCE = new CandleLastOnlySetter();

    CandleLastOnlySetter() {
        super(1);
    }

    public final void setCandleLastOnly(boolean lastOnly) {
        AppSettings.INSTANCE.getTradingCentralSettings().setCandlesLastOnly(lastOnly);
    }

    @Override
    public Unit invoke(Boolean value) {
        // A null Boolean fails with NullPointerException on unboxing, so the row must pass true or
        // false.
        setCandleLastOnly(value.booleanValue());
        return Unit.INSTANCE;
    }
}
