/*
 * Callback for the average-type selector: it saves the picked AverageType in the shared config and
 * asks the owning renderer to refresh. That rebuilds the moving-average child for the new type and
 * recomputes all values.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MovingAverageTypeListener extends Lambda implements Function1 {
    final BollingerBandsFillConfig config;
    final MovingAverageBandRenderer owner;

    MovingAverageTypeListener(BollingerBandsFillConfig config, MovingAverageBandRenderer owner) {
        super(1);
        this.config = config;
        this.owner = owner;
    }

    public final void onMovingAverageTypeChanged(AverageType it) {
        config.setMovingAverageType(it);
        owner.refresh();
    }

    @Override
    public Object invoke(Object averageType) {
        onMovingAverageTypeChanged((AverageType) averageType);
        return Unit.INSTANCE;
    }
}
