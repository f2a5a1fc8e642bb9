/*
 * Passes a new period from the settings panel to the RSI config and to the configs of the
 * renderer's up and down averagers. It then refreshes the renderer. Either averager may be absent,
 * and each is updated only if it exists.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.MovingAverageRenderer;

final class PeriodHandler extends Lambda implements Function1 {
    final RelativeStrengthIndex indicator;
    final RsiRenderer2 owner;

    PeriodHandler(RelativeStrengthIndex relativeStrengthIndex, RsiRenderer2 indRSIView) {
        super(1);
        this.indicator = relativeStrengthIndex;
        this.owner = indRSIView;
    }

    public final void setPeriod(Number it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A fractional input is truncated by intValue, so 14.9 becomes period 14.
        this.indicator.setPeriod(it.intValue());
        // Keeps the existing averagers in step with the new period. The refresh below also
        // rebuilds them from the config.
        MovingAverageRenderer up = owner.getUpRenderer();
        IndicatorConfig upCore = up != null ? up.getCore() : null;
        if (upCore != null)
            upCore.setPeriod(it.intValue());
        MovingAverageRenderer down = owner.getDownRenderer();
        IndicatorConfig downCore = down != null ? down.getCore() : null;
        if (downCore != null)
            downCore.setPeriod(it.intValue());
        owner.refresh();
    }

    @Override
    public Object invoke(Object obj) {
        setPeriod((Number) obj);
        return Unit.INSTANCE;
    }
}
