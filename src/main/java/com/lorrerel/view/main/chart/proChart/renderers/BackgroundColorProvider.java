/*
 * Supplies the chart's marker-name background colour as a zero-argument Kotlin function. It
 * resolves the theme attribute color_chart_markerNameBackground through the chart's own context.
 * IndicatorRenderer wraps it in a lazy, so the lookup runs only once, on first use.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.proChart.ProChart;

final class BackgroundColorProvider extends Lambda implements Function0 {
    final ProChart chartBase;

    public final Integer computeColor() {
        Context context = this.chartBase.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "chartBase.context");
        return Integer.valueOf(ContextKt.resolveAttributeData$default(context, R.attr.color_chart_markerNameBackground, null, false, 6, null));
    }

    /**
     * The 0 passed to the Lambda base is the function's arity, which matches Function0.
     */
    BackgroundColorProvider(ProChart proChart) {
        super(0);
        this.chartBase = proChart;
    }

    @Override
    public Object invoke() {
        return computeColor();
    }
}
