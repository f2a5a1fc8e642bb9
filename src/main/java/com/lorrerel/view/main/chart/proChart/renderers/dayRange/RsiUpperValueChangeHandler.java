/*
 * Stores each number from a range's upper-value field as that range's upper value, kept as a
 * double so fractional levels survive. A null number fails the check before the range changes.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

final class RsiUpperValueChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final IndicatorRange range;

   RsiUpperValueChangeHandler(IndicatorRange range) {
      super(1);
      this.range = range;
   }

   public final void invoke(Number number) {
      Intrinsics.checkNotNullParameter(number, "new");
      this.range.setUpperValue(number.doubleValue());
   }

   @Override
   public Object invoke(Object value) {
      // Any argument that is not a Number throws ClassCastException; otherwise Unit.INSTANCE is
      // returned.
      this.invoke((Number)value);
      return Unit.INSTANCE;
   }
}
