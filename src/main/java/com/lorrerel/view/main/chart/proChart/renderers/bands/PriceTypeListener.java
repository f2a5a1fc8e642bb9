/*
 * Callback for the price-source selector: it stores the chosen PriceSource in the shared config,
 * then refreshes the owner so both children are rebuilt reading that price and every bar is
 * recomputed.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PriceTypeListener extends Lambda implements Function1 {
    final BollingerBandsFillConfig config;
    final MovingAverageBandRenderer owner;

    PriceTypeListener(BollingerBandsFillConfig config, MovingAverageBandRenderer owner) {
        super(1);
        this.config = config;
        this.owner = owner;
    }

    /**
     * The config must hold the new source before refresh builds the children from it.
     */
    public final void onPriceTypeChanged(PriceSource it) {
        config.setPriceType(it);
        owner.refresh();
    }

    @Override
    public Object invoke(Object priceSource) {
        onPriceTypeChanged((PriceSource) priceSource);
        return Unit.INSTANCE;
    }
}
