/*
 * Converts each number from one line's time-shift field to an int and stores it as that line's
 * time shift. A null number fails the check first, and nothing else changes.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class ObvTimeShiftChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final IndicatorLine line;

   ObvTimeShiftChangeHandler(IndicatorLine line) {
      super(1);
      this.line = line;
   }

   public final void invoke(Number number) {
      Intrinsics.checkNotNullParameter(number, "new");
      this.line.setTimeShift(number.intValue());
   }

   @Override
   public Object invoke(Object value) {
      // Any non-Number argument throws ClassCastException here; the return value is Unit.INSTANCE.
      this.invoke((Number)value);
      return Unit.INSTANCE;
   }
}
