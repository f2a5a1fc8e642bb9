/*
 * Change handler for the chart type row: it casts the picked item to OptionGreek and stores it as
 * the analyzer chart type in the shared settings.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.OptionGreek;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChartTypeSetter extends Lambda implements Function1 {
    public static final ChartTypeSetter INSTANCE = new ChartTypeSetter();

    ChartTypeSetter() {
        super(1);
    }

    public final void setChartType(OptionGreek it) {
        AppSettings.FeatureFlags.getOptionMasterSettings().setAnalyzerChartType(it);
    }

    @Override
    public Object invoke(Object obj) {
        // A null passes the cast and is stored as is; any object that is not an OptionGreek throws
        // ClassCastException.
        setChartType((OptionGreek) obj);
        // Unit is returned because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
