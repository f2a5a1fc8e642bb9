/*
 * Callback for the K period editor in StochasticIndicator.createDrawings: it stores the chosen
 * number as the K period of the shared SSOToolCore, which is the averaging width over the raw
 * values, and then refreshes the indicator.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.oscillator.SSOToolCore;

final class SecondPeriodSetter extends Lambda implements Function1
{
    final SSOToolCore core;
    final StochasticIndicator indicator;

    SecondPeriodSetter(SSOToolCore core, StochasticIndicator indicator)
    {
        super(1);
        this.core = core;
        this.indicator = indicator;
    }

    public final void setSecondPeriod(Number it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        // intValue drops any fraction, so 3.9 sets 3. The core is set before refresh is called, so
        // the refresh runs with the new K period.
        this.core.setKPeriod(it.intValue());
        this.indicator.refresh();
    }

    @Override
    public Object invoke(Object o1)
    {
        this.setSecondPeriod((Number)o1);
        return Unit.INSTANCE;
    }
}
