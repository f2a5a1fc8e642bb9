package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

/**
 * Listener for a band's upper value. It writes the new level to the range.
 */
final class RsiUpperValueChangeHandler extends o implements c.f.a.b_2 {
   final IndicatorRange $range;

   RsiUpperValueChangeHandler(IndicatorRange range) {
      super(1);
      this.$range = range;
   }

   /**
    * The full double is kept through doubleValue, so fractional levels such as 80.5 survive.
    */
   public final void invoke(Number number) {
      n.e(number, "new");
      this.$range.setUpperValue(number.doubleValue());
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return z.a;
   }
}
