/*
 * Takes a number from a settings control and stores it as an IndicatorLine's time shift. Unlike
 * the step listeners, it asks for no refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class TimeShiftListener extends Lambda implements Function1{
      final IndicatorLine line;

      TimeShiftListener(IndicatorLine line) {
         super(1);
         this.line = line;
      }

      public final void apply( Number number) {
         // intValue truncates, so 2.7 becomes 2.
         this.line.setTimeShift(number.intValue());
      }

      @Override
      public Object invoke(Object value) {
         this.apply((Number)value);
         return Unit.INSTANCE;
      }
   }
