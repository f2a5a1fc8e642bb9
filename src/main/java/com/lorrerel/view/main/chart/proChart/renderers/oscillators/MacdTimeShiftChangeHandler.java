/*
 * Writes a MACD line's picked time shift, truncated to an int, straight onto that IndicatorLine.
 * Unlike the period handlers, it holds no renderer and calls no refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class MacdTimeShiftChangeHandler extends Lambda implements Function1 {
    final IndicatorLine line;

    MacdTimeShiftChangeHandler(IndicatorLine line) {
        super(1);
        this.line = line;
    }

    public final void apply(Number number) {
        this.line.setTimeShift(number.intValue());
    }

    @Override
    public Object invoke(Object value) {
        this.apply((Number)value);
        return Unit.INSTANCE;
    }
}
