/*
 * Callback of arity one that the exponential renderer hands to its price source selector. invoke
 * casts the chosen value to PriceSource, stores it on the shared average config, refreshes the
 * renderer and returns Unit.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;

final class ExponentialAveragePriceTypeChangeHandler extends Lambda implements Function1 {
   final ExponentialMovingAverage average;
   final ExponentialAverageRenderer renderer;

   ExponentialAveragePriceTypeChangeHandler(ExponentialMovingAverage average, ExponentialAverageRenderer renderer) {
      super(1);
      this.average = average;
      this.renderer = renderer;
   }

   public final void changePriceType(PriceSource it) {
      // The store must come before refresh, because the renderer's refresh rebuilds its price
      // series from the config's price type.
      this.average.setPriceType(it);
      this.renderer.refresh();
   }

   @Override
   public Object invoke(Object value) {
      this.changePriceType((PriceSource)value);
      return Unit.INSTANCE;
   }
}
