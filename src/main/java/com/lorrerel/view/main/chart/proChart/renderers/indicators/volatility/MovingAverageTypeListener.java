/*
 * Handles a change of the moving-average type setting. It stores the chosen AverageType in the Atr
 * settings, then refreshes the view, whose createRenderer builds the matching renderer. An
 * argument that is not an AverageType fails the cast in invoke.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

final class MovingAverageTypeListener extends Lambda implements Function1 {
    final Atr core;
    final AtrIndicatorView view;

    MovingAverageTypeListener(Atr atr, AtrIndicatorView atrIndicatorView) {
        super(1);
        this.core = atr;
        this.view = atrIndicatorView;
    }

    @Override
    public Object invoke(Object averageType) {
        invoke2((AverageType) averageType);
        return Unit.INSTANCE;
    }

    public final void invoke2(AverageType it) {
        this.core.setMovingAverageType(it);
        this.view.refresh();
    }
}
