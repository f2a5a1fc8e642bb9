package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

/**
 * Listener for the period setting. It writes the new period to the Pvi core.
 */
final class EmaPeriodChangeHandler extends o implements c.f.a.b_2 {
   final Pvi $pvi;

   EmaPeriodChangeHandler(Pvi pvi) {
      super(1);
      this.$pvi = pvi;
   }

   /**
    * intValue truncates, so 9.8 becomes a period of 9.
    */
   public final void invoke(Number it) {
      n.e(it, "it");
      this.$pvi.setPeriod(it.intValue());
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return z.a;
   }
}
