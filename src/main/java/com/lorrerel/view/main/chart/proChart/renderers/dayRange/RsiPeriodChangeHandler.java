/*
 * Bound to the period field of RsiIndicator. Each value is truncated to an int, stored as the Mfi
 * period, and then the renderer is refreshed, so the change takes effect without a separate call.
 * The Mfi config and the renderer are both fixed at construction.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Mfi;

final class RsiPeriodChangeHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final Mfi mfi;
   final RsiIndicator indicator;

   RsiPeriodChangeHandler(Mfi mfi, RsiIndicator indicator) {
      super(1);
      this.mfi = mfi;
      this.indicator = indicator;
   }

   public final void invoke(Number it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The period is stored before refresh, so the refreshed renderer can read the new value.
      this.mfi.setPeriod(it.intValue());
      this.indicator.refresh();
   }

   /**
    * Untyped entry point. Any argument that is not a Number throws ClassCastException. It returns
    * Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object value) {
      this.invoke((Number)value);
      return Unit.INSTANCE;
   }
}
