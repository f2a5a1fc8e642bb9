/*
 * Receives the start value from its settings field, truncates it with intValue (for example 3.9
 * becomes 3), and stores it on the bound Pvi config as the value bar 0 begins from.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

final class EmaStartIndexChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final Pvi pvi;

   EmaStartIndexChangeHandler(Pvi pvi) {
      super(1);
      this.pvi = pvi;
   }

   public final void invoke(Number it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.pvi.setStartIndex(it.intValue());
   }

   @Override
   public Object invoke(Object value) {
      // The cast rejects non-Number input with ClassCastException; callers get Unit.INSTANCE.
      this.invoke((Number)value);
      return Unit.INSTANCE;
   }
}
