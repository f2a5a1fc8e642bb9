package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

/**
 * Listener for one line's time-shift setting. It stores the new shift on that line.
 */
final class ObvTimeShiftChangeHandler extends o implements c.f.a.b_2 {
   final IndicatorLine $line;

   ObvTimeShiftChangeHandler(IndicatorLine line) {
      super(1);
      this.$line = line;
   }

   /**
    * intValue truncates, so -2.9 becomes a shift of -2.
    */
   public final void invoke(Number number) {
      n.e(number, "new");
      this.$line.setTimeShift(number.intValue());
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return z.a;
   }
}
