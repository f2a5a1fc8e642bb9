/*
 * Receives the edited end time, stores its epoch milliseconds on the Vwap as the end day time and
 * refreshes the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;

import java.util.Date;

final class EndDateListener extends Lambda implements Function1 {
    final Vwap vwap;
    final DayRangeRenderer renderer;

    EndDateListener(Vwap vwap, DayRangeRenderer renderer) {
        super(1);
        this.vwap = vwap;
        this.renderer = renderer;
    }

    public final void onEndChanged(Date it) {
        vwap.setEndDayTimeMs(it.getTime());
        renderer.refresh();
    }

    @Override
    public Object invoke(Object date) {
        onEndChanged((Date) date);
        return Unit.INSTANCE;
    }
}
