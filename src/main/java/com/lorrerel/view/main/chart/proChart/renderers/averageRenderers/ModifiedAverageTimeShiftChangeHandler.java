/*
 * Callback of arity one bound to one indicator line's time shift editor. invoke casts the value to
 * Number and writes its truncated int value to the line's time shift, without refreshing any
 * renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class ModifiedAverageTimeShiftChangeHandler extends Lambda implements Function1 {
   final IndicatorLine line;

   ModifiedAverageTimeShiftChangeHandler(IndicatorLine line) {
      super(1);
      this.line = line;
   }

   public final void changeTimeShift(Number newShift) {
      this.line.setTimeShift(newShift.intValue());
   }

   @Override
   public Object invoke(Object value) {
      this.changeTimeShift((Number)value);
      return Unit.INSTANCE;
   }
}
