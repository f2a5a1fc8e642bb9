/*
 * True only when the stored chart mode is ChartMode.AUTO. It is the active condition of the
 * fit-orders-and-positions row, the same test AutoChartModeCheck applies to the fit-alerts row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.ChartMode;

final class FitOrdersPositionsAutoGetter extends Lambda implements Function0 {
    public static final FitOrdersPositionsAutoGetter INSTANCE = new FitOrdersPositionsAutoGetter();

    FitOrdersPositionsAutoGetter() {
        super(0);
    }

    public Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getChartMode() == ChartMode.AUTO;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
