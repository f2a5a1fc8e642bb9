/*
 * Supplies the fit-orders-and-positions flag from chart settings as the row's checked state, read
 * again on each invoke so it reflects the latest FitOrdersPositionsSetter write.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class FitOrdersPositionsGetter extends Lambda implements Function0 {
    public static final FitOrdersPositionsGetter INSTANCE = new FitOrdersPositionsGetter();

    FitOrdersPositionsGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getFitOrdersPositions();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
