/*
 * Passes a number from a settings control to an indicator line as its time shift. The value is
 * truncated to int, so 2.7 becomes 2, and a null value fails the check before anything changes.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class TimeShiftHandler extends Lambda implements Function1 {
    final IndicatorLine indicator;

    TimeShiftHandler(IndicatorLine indicatorLine) {
        super(1);
        this.indicator = indicatorLine;
    }

    public final void setTimeShift(Number it) {
        Intrinsics.checkNotNullParameter(it, "new");
        this.indicator.setTimeShift(it.intValue());
    }

    @Override
    public Object invoke(Object obj) {
        setTimeShift((Number) obj);
        return Unit.INSTANCE;
    }
}
