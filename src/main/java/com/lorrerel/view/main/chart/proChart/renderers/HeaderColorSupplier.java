/*
 * Wraps the lookup of the chart's header background colour in a no-argument Kotlin lambda that
 * returns it as an Integer from the chart's Context, so a lazy holder can run it only on first
 * use.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartBase;

final class HeaderColorSupplier extends Lambda implements Function0 {
   final ChartBase chartBase;

   public final Integer resolveHeaderColor() {
      Context context = this.chartBase.getContext();
      return ContextKt.resolveAttributeData$default(context, R.attr.color_chart_headerBackground, null, false, 6, null);
   }

   @Override
   public Object invoke() {
      return this.resolveHeaderColor();
   }

   HeaderColorSupplier(ChartBase chartBase) {
      // Passing 0 to Lambda declares an arity of zero, matching Function0, whose invoke takes no
      // arguments.
      super(0);
      this.chartBase = chartBase;
   }
}
