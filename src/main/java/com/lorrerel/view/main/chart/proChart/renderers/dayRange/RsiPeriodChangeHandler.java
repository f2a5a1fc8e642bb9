package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Mfi;

/**
 * Listener for the period setting. It writes the new period to the Mfi core and refreshes the
 * indicator.
 */
final class RsiPeriodChangeHandler extends o implements c.f.a.b_2 {
   final Mfi $mfi;
   final RsiIndicator this$0;

   RsiPeriodChangeHandler(Mfi mfi, RsiIndicator indicator) {
      super(1);
      this.$mfi = mfi;
      this.this$0 = indicator;
   }

   /**
    * intValue truncates, so 14.9 becomes a period of 14.
    */
   public final void invoke(Number it) {
      n.e(it, "it");
      this.$mfi.setPeriod(it.intValue());
      this.this$0.refresh();
   }

   /**
    * Untyped entry point. Any argument that is not a Number throws ClassCastException. It returns
    * z.a.
    */
   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return z.a;
   }
}
