/*
 * Supplies the chart mode currently held in AppSettings' chart settings. The chart-mode choice
 * item receives it as its current-value supplier and reads it again on each invoke, so writes from
 * ChartModeSetter show up.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.ChartMode;

final class ChartModeGetter extends Lambda implements Function0 {
    public static final ChartModeGetter INSTANCE = new ChartModeGetter();

    ChartModeGetter() {
        super(0);
    }

    public ChartMode get() {
        return AppSettings.INSTANCE.getChartSettings().getChartMode();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
