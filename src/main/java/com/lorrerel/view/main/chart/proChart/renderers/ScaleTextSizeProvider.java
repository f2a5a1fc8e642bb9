/*
 * Supplies, as a zero-argument Kotlin function, the chart_scale_text_size dimension in pixels from
 * the chart's resources. IndicatorRenderer reads it lazily as the text size of level name tags.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.proChart.ProChart;

final class ScaleTextSizeProvider extends Lambda implements Function0 {
    final ProChart chartBase;

    public final Float computeSize() {
        return Float.valueOf(this.chartBase.getContext().getResources().getDimension(R.dimen.chart_scale_text_size));
    }

    ScaleTextSizeProvider(ProChart proChart) {
        super(0);
        this.chartBase = proChart;
    }

    @Override
    public Object invoke() {
        return computeSize();
    }
}
