/*
 * Serves as the TA last-only check row's change callback, writing the new state through
 * setLastOnly.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class TaLastOnlySetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final TaLastOnlySetter INSTANCE = new TaLastOnlySetter();

    TaLastOnlySetter() {
        super(1);
    }

    public final void setTaLastOnly(boolean lastOnly) {
        AppSettings.INSTANCE.getTradingCentralSettings().setLastOnly(lastOnly);
    }

    @Override
    public Unit invoke(Boolean value) {
        // Unboxing throws NullPointerException for a null value before anything is stored.
        setTaLastOnly(value.booleanValue());
        return Unit.INSTANCE;
    }
}
