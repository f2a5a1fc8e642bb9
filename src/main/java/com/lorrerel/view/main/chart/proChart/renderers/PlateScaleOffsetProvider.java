/*
 * Supplies, as a zero-argument Kotlin function, the chart_indicator_plate_scale_offset dimension
 * in pixels from the chart's resources. IndicatorRenderer reads it lazily as the padding recorded
 * for levels that extend the price range.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.proChart.ProChart;

final class PlateScaleOffsetProvider extends Lambda implements Function0 {
    final ProChart chartBase;

    public final Float computeSize() {
        return Float.valueOf(this.chartBase.getContext().getResources().getDimension(R.dimen.chart_indicator_plate_scale_offset));
    }

    PlateScaleOffsetProvider(ProChart proChart) {
        super(0);
        this.chartBase = proChart;
    }

    @Override
    public Object invoke() {
        return computeSize();
    }
}
