package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import c.f.a.b_2;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

/**
 * Average type choice callback. It stores the selected type on the Atr, then refreshes the view so
 * a renderer of that type replaces the old one.
 */
final class MovingAverageTypeListener extends o implements b_2 {
    final Atr $core;
    final AtrIndicatorView this$0;

    MovingAverageTypeListener(Atr atr, AtrIndicatorView atrIndicatorView) {
        super(1);
        this.$core = atr;
        this.this$0 = atrIndicatorView;
    }

    @Override
    public Object invoke(Object averageType) {
        invoke2((AverageType) averageType);
        return z.a;
    }

    public final void invoke2(AverageType it) {
        this.$core.setMovingAverageType(it);
        this.this$0.refresh();
    }
}
