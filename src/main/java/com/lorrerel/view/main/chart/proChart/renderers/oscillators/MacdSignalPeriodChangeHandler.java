/*
 * Applies a new signal period from the MACD settings picker: the picked number is truncated by
 * intValue, stored as the signal period, and then refresh is called on the renderer. updateSignal
 * reads this period for both the seed average and the smoothing factor.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;

final class MacdSignalPeriodChangeHandler extends Lambda implements Function1 {
    final MovingAverageConvergenceDivergence macd;
    final MacdRenderer renderer;

    MacdSignalPeriodChangeHandler(MovingAverageConvergenceDivergence macd, MacdRenderer renderer) {
        super(1);
        this.macd = macd;
        this.renderer = renderer;
    }

    public final void apply(Number it) {
        this.macd.setSignalPeriod(it.intValue());
        this.renderer.refresh();
    }

    @Override
    public Object invoke(Object value) {
        this.apply((Number)value);
        return Unit.INSTANCE;
    }
}
