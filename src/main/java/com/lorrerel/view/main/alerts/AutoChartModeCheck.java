/*
 * Reports whether the stored chart mode is ChartMode.AUTO. The fit-alerts row uses it as its
 * active condition, and it is evaluated again on each invoke.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.ChartMode;

final class AutoChartModeCheck extends Lambda implements Function0 {
    public static final AutoChartModeCheck INSTANCE = new AutoChartModeCheck();

    AutoChartModeCheck() {
        super(0);
    }

    public Boolean get() {
        // Identity comparison is exact here because the operands are enum constants.
        return AppSettings.INSTANCE.getChartSettings().getChartMode() == ChartMode.AUTO;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
