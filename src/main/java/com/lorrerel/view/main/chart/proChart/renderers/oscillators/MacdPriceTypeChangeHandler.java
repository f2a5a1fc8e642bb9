/*
 * Applies a new price source from the MACD settings picker: the chosen PriceSource is stored on
 * the MACD config, where MacdRenderer.createEmas reads it when it builds both EMAs, and then
 * refresh is called on the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;

final class MacdPriceTypeChangeHandler extends Lambda implements Function1 {
    final MovingAverageConvergenceDivergence macd;
    final MacdRenderer renderer;

    public final void apply(PriceSource it) {
        this.macd.setPriceType(it);
        this.renderer.refresh();
    }

    MacdPriceTypeChangeHandler(MovingAverageConvergenceDivergence macd, MacdRenderer renderer) {
        super(1);
        this.macd = macd;
        this.renderer = renderer;
    }

    @Override
    public Object invoke(Object value) {
        // The picker hands back an untyped value; anything that is not a PriceSource throws
        // ClassCastException here.
        this.apply((PriceSource)value);
        return Unit.INSTANCE;
    }
}
