package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import c.f.b.n;
import c.f.b.o;
import c.z;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

/**
 * Listener for the price source setting. It writes the chosen PriceSource to the Pvi core.
 */
final class EmaPriceTypeChangeHandler extends o implements c.f.a.b_2 {
   final Pvi $pvi;

   EmaPriceTypeChangeHandler(Pvi pvi) {
      super(1);
      this.$pvi = pvi;
   }

   public final void invoke(PriceSource it) {
      n.e(it, "it");
      this.$pvi.setPriceType(it);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((PriceSource)value);
      return z.a;
   }
}
