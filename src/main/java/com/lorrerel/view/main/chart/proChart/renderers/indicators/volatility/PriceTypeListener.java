/*
 * Settings callback for the price source: invoke casts its argument to PriceSource, stores it in
 * the BollingerBands settings and asks the StdDevIndicator to refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;

final class PriceTypeListener extends Lambda implements Function1 {
  final BollingerBands core;
  final StdDevIndicator indicator;

  PriceTypeListener(BollingerBands core, StdDevIndicator indicator) {
    super(1);
    this.core = core;
    this.indicator = indicator;
  }

  public final void onPriceTypeChanged(PriceSource it) {
    Intrinsics.checkNotNullParameter(it, "it");
    this.core.setPriceType(it);
    // calculateAt reads the price type from the settings on each call, so storing it before
    // refresh is enough for the new source to take effect.
    this.indicator.refresh();
  }

  @Override
  public Object invoke(Object value) {
    this.onPriceTypeChanged((PriceSource) value);
    return Unit.INSTANCE;
  }
}
