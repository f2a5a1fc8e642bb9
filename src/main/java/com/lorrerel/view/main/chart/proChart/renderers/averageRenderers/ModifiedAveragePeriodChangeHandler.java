/*
 * Callback of arity one that the modified renderer hands to its period editor. invoke casts the
 * argument to Number, stores its int value as the period on the shared modified average config,
 * then refreshes the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;

final class ModifiedAveragePeriodChangeHandler extends Lambda implements Function1 {
   final ModifiedMovingAverage average;
   final ModifiedAverageRenderer renderer;

   ModifiedAveragePeriodChangeHandler(ModifiedMovingAverage average, ModifiedAverageRenderer renderer) {
      super(1);
      this.average = average;
      this.renderer = renderer;
   }

   /**
    * intValue truncates, so 20.5 becomes period 20; invoke throws ClassCastException for a
    * non-Number argument.
    */
   public final void changePeriod(Number it) {
      this.average.setPeriod(it.intValue());
      this.renderer.refresh();
   }

   @Override
   public Object invoke(Object value) {
      this.changePeriod((Number)value);
      return Unit.INSTANCE;
   }
}
