/*
 * Applies a new Momentum period from the settings picker: the number is truncated to an int,
 * stored on the config, and then refresh is called on the renderer. MomentumRenderer.calculateAt
 * uses this period as its look-back distance.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Momentum;

final class MomentumPeriodChangeHandler extends Lambda implements Function1 {
    final Momentum momentum;
    final MomentumRenderer renderer;

    MomentumPeriodChangeHandler(Momentum momentum, MomentumRenderer renderer) {
        super(1);
        this.momentum = momentum;
        this.renderer = renderer;
    }

    public final void apply(Number it) {
        this.momentum.setPeriod(it.intValue());
        this.renderer.refresh();
    }

    @Override
    public Object invoke(Object value) {
        this.apply((Number)value);
        return Unit.INSTANCE;
    }
}
