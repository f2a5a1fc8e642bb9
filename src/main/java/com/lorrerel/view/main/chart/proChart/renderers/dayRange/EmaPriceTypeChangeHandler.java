/*
 * Stores each PriceSource picked in the price settings list as the price type of the bound Pvi
 * config. A null choice fails the non-null check before anything is written.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

final class EmaPriceTypeChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final Pvi pvi;

   EmaPriceTypeChangeHandler(Pvi pvi) {
      super(1);
      this.pvi = pvi;
   }

   public final void invoke(PriceSource it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.pvi.setPriceType(it);
   }

   @Override
   public Object invoke(Object value) {
      // Any argument that is not a PriceSource throws ClassCastException at this cast.
      this.invoke((PriceSource)value);
      return Unit.INSTANCE;
   }
}
