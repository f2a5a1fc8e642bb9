/*
 * Receives the new day count from the days-number setting row, stores it on the Vwap as an int and
 * refreshes the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;

final class DaysNumberListener extends Lambda implements Function1 {
    final Vwap vwap;
    final DayRangeRenderer renderer;

    DaysNumberListener(Vwap vwap, DayRangeRenderer renderer) {
        super(1);
        this.vwap = vwap;
        this.renderer = renderer;
    }

    public final void onDaysChanged(Number it) {
        vwap.setDaysNumber(it.intValue());
        renderer.refresh();
    }

    @Override
    public Object invoke(Object days) {
        onDaysChanged((Number) days);
        return Unit.INSTANCE;
    }
}
