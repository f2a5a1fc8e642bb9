/*
 * Callback for the upper bound editor that StochasticIndicator.createDrawings builds for each
 * IndicatorRange. invoke casts its argument to Number and stores it as a double on the held range.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

final class UpperValueSetter extends Lambda implements Function1
{
    final IndicatorRange range;

    UpperValueSetter(IndicatorRange range)
    {
        super(1);
        this.range = range;
    }

    public final void setUpperValue(Number kNew)
    {
        Intrinsics.checkNotNullParameter(kNew, "new");
        // Like the lower bound setter, this does not call refresh on any indicator after the bound
        // changes.
        this.range.setUpperValue(kNew.doubleValue());
    }

    @Override
    public Object invoke(Object o1)
    {
        Number number = (Number)o1;
        this.setUpperValue(number);
        return Unit.INSTANCE;
    }
}
