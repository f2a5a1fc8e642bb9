/*
 * Adapts the period settings field to a one-argument function. Each value received is truncated to
 * an int and stored as the period of the bound Pvi config; nothing is recalculated here.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

final class EmaPeriodChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final Pvi pvi;

   EmaPeriodChangeHandler(Pvi pvi) {
      super(1);
      this.pvi = pvi;
   }

   public final void invoke(Number it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.pvi.setPeriod(it.intValue());
   }

   @Override
   public Object invoke(Object value) {
      // A non-Number argument throws ClassCastException; otherwise the result is Unit.INSTANCE.
      this.invoke((Number)value);
      return Unit.INSTANCE;
   }
}
