/*
 * Settings callback for one indicator line's time shift: invoke takes a Number, truncates it to an
 * int and stores it on that line.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;

final class ShiftListener extends Lambda implements Function1 {
  final IndicatorLine line;

  ShiftListener(IndicatorLine line) {
    super(1);
    this.line = line;
  }

  public final void onShiftChanged(Number shift) {
    Intrinsics.checkNotNullParameter(shift, "new");
    // Unlike the other settings callbacks, no refresh follows; only this line's shift value
    // changes.
    this.line.setTimeShift(shift.intValue());
  }

  @Override
  public Object invoke(Object value) {
    this.onShiftChanged((Number) value);
    return Unit.INSTANCE;
  }
}
