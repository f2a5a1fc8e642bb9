/*
 * Settings callback for the moving-average type: invoke casts its argument to AverageType, stores
 * it in the shared BollingerBands settings, then has the StdDevIndicator refresh so it rebuilds
 * its average renderer from the new type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

final class MovingAverageListener extends Lambda implements Function1 {
  final BollingerBands core;
  final StdDevIndicator indicator;

  MovingAverageListener(BollingerBands core, StdDevIndicator indicator) {
    super(1);
    this.core = core;
    this.indicator = indicator;
  }

  public final void onMovingAverageChanged(AverageType it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Set before refresh, because refresh reads the type back from these settings.
    this.core.setMovingAverageType(it);
    this.indicator.refresh();
  }

  @Override
  public Object invoke(Object value) {
    this.onMovingAverageChanged((AverageType) value);
    return Unit.INSTANCE;
  }
}
