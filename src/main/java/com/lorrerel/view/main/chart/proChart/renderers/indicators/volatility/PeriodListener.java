/*
 * Settings callback for the period: invoke takes the new Number, truncates it to an int with
 * intValue, writes it to the BollingerBands settings and refreshes the indicator.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;

final class PeriodListener extends Lambda implements Function1 {
  final BollingerBands core;
  final StdDevIndicator indicator;

  PeriodListener(BollingerBands core, StdDevIndicator indicator) {
    super(1);
    this.core = core;
    this.indicator = indicator;
  }

  public final void onPeriodChanged(Number it) {
    Intrinsics.checkNotNullParameter(it, "it");
    this.core.setPeriod(it.intValue());
    // Refresh rebuilds the average renderer, which copies the period from the settings, so the
    // average uses the new value too.
    this.indicator.refresh();
  }

  @Override
  public Object invoke(Object value) {
    this.onPeriodChanged((Number) value);
    return Unit.INSTANCE;
  }
}
