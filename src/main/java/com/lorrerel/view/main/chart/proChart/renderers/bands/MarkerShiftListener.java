/*
 * Kotlin one-argument callback for a time-shift control that writes the chosen shift into one
 * inter line, the item that carries the upper pen, lower pen and background.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkerShiftListener extends Lambda implements Function1 {
    final IndicatorInterLine interLine;

    MarkerShiftListener(IndicatorInterLine interLine) {
        super(1);
        this.interLine = interLine;
    }

    /**
     * intValue truncates a fractional value, and no recalculation follows.
     */
    public final void onMarkerShiftChanged(Number number) {
        interLine.setTimeShift(number.intValue());
    }

    @Override
    public Object invoke(Object number) {
        onMarkerShiftChanged((Number) number);
        return Unit.INSTANCE;
    }
}
