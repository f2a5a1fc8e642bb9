/*
 * Writes the edited time shift to its IndicatorLine as an int; unlike the other setting listeners,
 * it triggers no renderer refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class TimeShiftListener extends Lambda implements Function1 {
    final IndicatorLine indicatorLine;

    TimeShiftListener(IndicatorLine indicatorLine) {
        super(1);
        this.indicatorLine = indicatorLine;
    }

    public final void onShiftChanged(Number number) {
        indicatorLine.setTimeShift(number.intValue());
    }

    @Override
    public Object invoke(Object number) {
        onShiftChanged((Number) number);
        return Unit.INSTANCE;
    }
}
