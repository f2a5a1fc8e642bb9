/*
 * Passes a moving-average type chosen in the settings panel to the RSI config. It then asks the
 * owning renderer to refresh, so the gain and loss averagers are rebuilt for the new type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

final class MovingAverageTypeHandler extends Lambda implements Function1 {
    final RelativeStrengthIndex indicator;
    final RsiRenderer2 owner;

    MovingAverageTypeHandler(RelativeStrengthIndex relativeStrengthIndex, RsiRenderer2 indRSIView) {
        super(1);
        this.indicator = relativeStrengthIndex;
        this.owner = indRSIView;
    }

    public final void setMovingAverageType(AverageType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.indicator.setMovingAverageType(it);
        // The refresh must come after the config change, because RsiRenderer2.refresh reads the
        // average type from the config when it rebuilds its sub-renderers.
        owner.refresh();
    }

    @Override
    public Object invoke(Object obj) {
        setMovingAverageType((AverageType) obj);
        return Unit.INSTANCE;
    }
}
