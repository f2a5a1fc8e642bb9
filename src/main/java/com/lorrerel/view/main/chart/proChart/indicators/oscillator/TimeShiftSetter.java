/*
 * Callback for the time shift editor that StochasticIndicator.createDrawings builds for each
 * IndicatorLine. invoke casts its argument to Number and stores its int value as the line's time
 * shift.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class TimeShiftSetter extends Lambda implements Function1
{
    final IndicatorLine line;

    TimeShiftSetter(IndicatorLine line)
    {
        super(1);
        this.line = line;
    }

    public final void setTimeShift(Number kNew)
    {
        Intrinsics.checkNotNullParameter(kNew, "new");
        // intValue drops any fraction, so 2.8 sets 2. This does not call refresh on any indicator.
        this.line.setTimeShift(kNew.intValue());
    }

    @Override
    public Object invoke(Object o1)
    {
        Number number = (Number)o1;
        this.setTimeShift(number);
        return Unit.INSTANCE;
    }
}
