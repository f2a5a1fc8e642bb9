/*
 * Handles a change of one output line's time shift. The incoming Number is truncated to an int and
 * written to the line. Unlike the period and type listeners, it does not refresh the view.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class ShiftChangeListener extends Lambda implements Function1 {
    final IndicatorLine line;

    ShiftChangeListener(IndicatorLine indicatorLine) {
        super(1);
        this.line = indicatorLine;
    }

    @Override
    public Object invoke(Object number) {
        invoke2((Number) number);
        return Unit.INSTANCE;
    }

    public final void invoke2(Number number) {
        this.line.setTimeShift(number.intValue());
    }
}
