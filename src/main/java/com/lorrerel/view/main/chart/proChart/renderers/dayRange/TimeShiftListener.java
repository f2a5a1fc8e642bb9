package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

/**
 * Time-shift callback for a single line; it sets the shift and calls no refresh.
 */
final class TimeShiftListener extends Lambda implements Function1 {
    final IndicatorLine indicatorLine;

    TimeShiftListener(IndicatorLine indicatorLine) {
        super(1);
        this.indicatorLine = indicatorLine;
    }

    public final void onShiftChanged(Number number) {
        // intValue drops any fractional part, so 2.7 becomes 2.
        indicatorLine.setTimeShift(number.intValue());
    }

    @Override
    public Object invoke(Object p1) {
        onShiftChanged((Number) p1);
        return Unit.INSTANCE;
    }
}
