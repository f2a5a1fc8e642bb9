/*
 * Takes a number from a settings control, stores it as the ParabolicSar cap that computeSar
 * applies to the acceleration factor, then asks the renderer to refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.ParabolicSar;

final class MaxStepPeriodListener extends Lambda implements Function1{
      final ParabolicSar core;
      final ParabolicSarRenderer renderer;

      MaxStepPeriodListener(ParabolicSar core, ParabolicSarRenderer renderer) {
         super(1);
         this.core = core;
         this.renderer = renderer;
      }

      public final void apply(Number number) {
         this.core.setMaxStepPeriod(number.doubleValue());
         this.renderer.refresh();
      }

      @Override
      public Object invoke(Object value) {
         // A non-Number argument fails this cast with ClassCastException; Unit is returned to
         // satisfy Function1.
         this.apply((Number)value);
         return Unit.INSTANCE;
      }
   }
