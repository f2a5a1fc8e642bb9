/*
 * Writes the row's new state to chart settings through setTif and posts no event. The argument is
 * cast to Boolean and unboxed, so null throws NullPointerException.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class VisualTradingTifSetter extends Lambda implements Function1 {
    public static final VisualTradingTifSetter INSTANCE = new VisualTradingTifSetter();

    VisualTradingTifSetter() {
        super(1);
    }

    public final void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setTif(enabled);
    }

    @Override
    public Object invoke(Object value) {
        set((Boolean)value);
        return Unit.INSTANCE;
    }
}
