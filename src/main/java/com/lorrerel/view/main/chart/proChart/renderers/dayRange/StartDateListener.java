/*
 * Receives the edited start time, stores its epoch milliseconds on the Vwap as the start day time
 * and refreshes the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;

import java.util.Date;

final class StartDateListener extends Lambda implements Function1 {
    final Vwap vwap;
    final DayRangeRenderer renderer;

    StartDateListener(Vwap vwap, DayRangeRenderer renderer) {
        super(1);
        this.vwap = vwap;
        this.renderer = renderer;
    }

    public final void onStartChanged(Date it) {
        vwap.setStartDayTimeMs(it.getTime());
        renderer.refresh();
    }

    @Override
    public Object invoke(Object date) {
        onStartChanged((Date) date);
        return Unit.INSTANCE;
    }
}
