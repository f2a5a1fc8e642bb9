/*
 * Reads the analyzer chart type currently stored in the option master settings; the chart type row
 * uses it as its selected value.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.OptionGreek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartTypeDefaultSupplier extends Lambda implements Function0 {
    public static final ChartTypeDefaultSupplier INSTANCE = new ChartTypeDefaultSupplier();

    ChartTypeDefaultSupplier() {
        super(0);
    }

    @Override
    public final OptionGreek invoke() {
        // Read on every call, so a value written by ChartTypeSetter shows on the next read.
        return AppSettings.FeatureFlags.getOptionMasterSettings().getAnalyzerChartType();
    }
}
