/*
 * Passes a number from a settings control to the indicator range as its upper level, converted to
 * double. Kotlin's lambda base type and Unit return let the settings item call it like any
 * one-argument function.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

final class FirstLevelHandler extends Lambda implements Function1 {
    final IndicatorRange indicator;

    @Override
    public Object invoke(Object obj) {
        setFirstLevel((Number) obj);
        return Unit.INSTANCE;
    }

    FirstLevelHandler(IndicatorRange indicatorRange) {
        super(1);
        this.indicator = indicatorRange;
    }

    public final void setFirstLevel(Number it) {
        // A null value fails here before the range is changed.
        Intrinsics.checkNotNullParameter(it, "new");
        this.indicator.setUpperValue(it.doubleValue());
    }
}
