/*
 * Builds the tooltip text for the chart-mode row by resolving the info string resource attached to
 * the currently stored chart mode.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;

final class ChartModeInfoGetter extends Lambda implements Function0 {
    public static final ChartModeInfoGetter INSTANCE = new ChartModeInfoGetter();

    ChartModeInfoGetter() {
        super(0);
    }

    public String get() {
        // The resource is resolved on every invoke, so the tooltip follows the mode after
        // ChartModeSetter changes it.
        return StringResources.INSTANCE.getString(AppSettings.INSTANCE.getChartSettings().getChartMode().getInfoResId());
    }

    @Override
    public Object invoke() {
        return get();
    }

}
