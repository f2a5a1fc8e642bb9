/*
 * Serves as a plate's close action as a Kotlin no-argument function: invoking it calls addLayer on
 * the chart with the stored symbol id, gives press haptic feedback on the chart view and returns
 * true.
 */
package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.VibrateType;

final class SymbolSelectAction extends Lambda<Boolean> implements Function0<Boolean> {
    final InvestingLinearChart chart;
    final SymbolID symbolId;

    SymbolSelectAction(InvestingLinearChart investingLinearChart, SymbolID symbolId) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.chart = investingLinearChart;
        this.symbolId = symbolId;
    }

    public final Boolean onSelect() {
        this.chart.addLayer(this.symbolId);
        ContextKt.performHapticFeedback((View) this.chart, VibrateType.VIBRATE_PRESS);
        return true;
    }

    @Override
    public Boolean invoke() {
        return onSelect();
    }
}
