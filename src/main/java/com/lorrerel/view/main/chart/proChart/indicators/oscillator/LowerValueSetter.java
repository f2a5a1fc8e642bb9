/*
 * Callback for the lower bound editor that StochasticIndicator.createDrawings builds for each
 * IndicatorRange. invoke casts its argument to Number and stores it as a double on the held range.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

final class  LowerValueSetter  extends Lambda implements Function1
{
    final IndicatorRange range;

    LowerValueSetter(IndicatorRange range)
    {
        super(1);
        this.range = range;
    }

    public final void setLowerValue(Number kNew)
    {
        Intrinsics.checkNotNullParameter(kNew, "new");
        // Unlike the period setters, this does not call refresh on any indicator after the bound
        // changes.
        this.range.setLowerValue(kNew.doubleValue());
    }

    @Override
    public Object invoke(Object o1)
    {
        Number number = (Number)o1;
        this.setLowerValue(number);
        return Unit.INSTANCE;
    }
}
