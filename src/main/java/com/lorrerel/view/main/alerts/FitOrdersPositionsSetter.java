/*
 * Stores the fit-orders-and-positions flag in chart settings when its row changes, without posting
 * an event. The argument is cast to Boolean and unboxed, so null throws NullPointerException.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class FitOrdersPositionsSetter extends Lambda implements Function1 {
    public static final FitOrdersPositionsSetter INSTANCE = new FitOrdersPositionsSetter();

    FitOrdersPositionsSetter() {
        super(1);
    }

    public final void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setFitOrdersPositions(enabled);
    }

    @Override
    public Object invoke(Object value) {
        set((Boolean)value);
        return Unit.INSTANCE;
    }
}
