package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

/**
 * Listener for the start value setting. It writes the new start value to the Pvi core.
 */
final class EmaStartIndexChangeHandler extends o implements c.f.a.b_2 {
   final Pvi $pvi;

   EmaStartIndexChangeHandler(Pvi pvi) {
      super(1);
      this.$pvi = pvi;
   }

   /**
    * intValue truncates, so 100.6 becomes 100.
    */
   public final void invoke(Number it) {
      n.e(it, "it");
      this.$pvi.setStartIndex(it.intValue());
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return z.a;
   }
}
