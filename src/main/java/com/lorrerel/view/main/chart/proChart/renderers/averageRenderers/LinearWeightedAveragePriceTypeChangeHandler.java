/*
 * Callback of arity one that the linear weighted renderer hands to its price source selector.
 * invoke casts the chosen value to PriceSource, stores it on the shared weighted average config,
 * refreshes the renderer and returns Unit.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;

final class LinearWeightedAveragePriceTypeChangeHandler extends Lambda implements Function1 {
   final WeightedMovingAverage average;
   final LinearWeightedAverageRenderer renderer;

   LinearWeightedAveragePriceTypeChangeHandler(WeightedMovingAverage average, LinearWeightedAverageRenderer renderer) {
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
