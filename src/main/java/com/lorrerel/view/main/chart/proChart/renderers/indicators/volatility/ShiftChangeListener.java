package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import c.f.a.b_2;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

/**
 * Time shift callback for one line. It only sets the shift and triggers neither refresh nor
 * recalculation.
 */
final class ShiftChangeListener extends o implements b_2 {
    final IndicatorLine $line;

    ShiftChangeListener(IndicatorLine indicatorLine) {
        super(1);
        this.$line = indicatorLine;
    }

    @Override
    public Object invoke(Object number) {
        invoke2((Number) number);
        return z.a;
    }

    public final void invoke2(Number number) {
        this.$line.setTimeShift(number.intValue());
    }
}
