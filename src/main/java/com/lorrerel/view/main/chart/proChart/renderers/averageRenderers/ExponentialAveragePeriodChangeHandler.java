/*
 * Callback of arity one that the exponential renderer hands to its period editor. invoke casts the
 * argument to Number, stores its int value as the period on the shared average config, then
 * refreshes the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;

final class ExponentialAveragePeriodChangeHandler extends Lambda implements Function1 {
   final ExponentialMovingAverage average;
   final ExponentialAverageRenderer renderer;

   ExponentialAveragePeriodChangeHandler(ExponentialMovingAverage average, ExponentialAverageRenderer renderer) {
      super(1);
      this.average = average;
      this.renderer = renderer;
   }

   /**
    * intValue truncates, so an editor value of 14.9 becomes period 14; invoke throws
    * ClassCastException for a non-Number argument.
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
