/*
 * Handles a change of the ATR period setting. The incoming Number is truncated to an int, so 14.7
 * becomes 14, and stored as the period. The view is then refreshed, so the rebuilt renderer and
 * the label use it.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;

final class PeriodChangeListener extends Lambda implements Function1 {
    final Atr core;
    final AtrIndicatorView view;

    PeriodChangeListener(Atr atr, AtrIndicatorView atrIndicatorView) {
        super(1);
        this.core = atr;
        this.view = atrIndicatorView;
    }

    @Override
    public Object invoke(Object number) {
        invoke2((Number) number);
        return Unit.INSTANCE;
    }

    public final void invoke2(Number it) {
        this.core.setPeriod(it.intValue());
        this.view.refresh();
    }
}
