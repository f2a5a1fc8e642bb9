/*
 * Kotlin one-argument callback for a time-shift control that writes the chosen shift straight into
 * one indicator line.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FilterShiftListener extends Lambda implements Function1 {

    final IndicatorLine line;

    FilterShiftListener(IndicatorLine line) {
        super(1);
        this.line = line;
    }

    /**
     * Only the line changes; unlike the period or deviation callbacks, nothing is refreshed or
     * recalculated here.
     */
    public final void onFilterShiftChanged(Number number) {
        line.setTimeShift(number.intValue());
    }

    @Override
    public Object invoke(Object number) {
        onFilterShiftChanged((Number) number);
        return Unit.INSTANCE;
    }
}
