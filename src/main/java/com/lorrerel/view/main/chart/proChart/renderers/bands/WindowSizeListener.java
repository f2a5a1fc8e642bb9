/*
 * Callback for the period control (1 to 1000): it writes the truncated value into the config's
 * period and refreshes the owner, which recreates both children with that period and recomputes.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WindowSizeListener extends Lambda implements Function1 {
    final BollingerBandsFillConfig config;
    final MovingAverageBandRenderer owner;

    WindowSizeListener(BollingerBandsFillConfig config, MovingAverageBandRenderer owner) {
        super(1);
        this.config= config;
        this.owner = owner;
    }

    /**
     * The period also sets the first computed bar at period - 1, so a change moves where values
     * start.
     */
    public final void onWindowChanged(Number it) {
        config.setPeriod(it.intValue());
        owner.refresh();
    }

    @Override
    public Object invoke(Object value) {
        onWindowChanged((Number) value);
        return Unit.INSTANCE;
    }
}
