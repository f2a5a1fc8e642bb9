/*
 * Settings callback that stores a new band-width multiplier in the shared config and makes the
 * owning renderer rebuild and recompute its bands. invoke adapts it to Kotlin's one-argument
 * function type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviationListener extends Lambda implements Function1 {
    final BollingerBandsFillConfig config;
    final MovingAverageBandRenderer owner;

    DeviationListener(BollingerBandsFillConfig config, MovingAverageBandRenderer owner) {
        super(1);
        this.config = config;
        this.owner = owner;
    }

    /**
     * intValue truncates the value, so 2.9 becomes 2, and then refresh recomputes every bar with
     * it.
     */
    public final void onDeviationChanged(Number it) {
        config.setDeviation(it.intValue());
        owner.refresh();
    }

    @Override
    public Object invoke(Object obj) {
        onDeviationChanged((Number) obj);
        return Unit.INSTANCE;
    }
}
