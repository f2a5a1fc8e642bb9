/*
 * Builds the map that the presenter shows as list groups, keyed by indicator type, with the
 * indicator kinds of each type as values. IndicatorsPresenter runs it once through a lazy value,
 * and after that the presenter changes only the ADD entry.
 */
package com.lorrerel.view.main.chart.indicators3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IndicatorsMapFactory extends Lambda implements Function0 {
    public static final IndicatorsMapFactory INSTANCE = new IndicatorsMapFactory();

    IndicatorsMapFactory() {
        super(0);
    }

    public final Map<EIndicatorType, List<IndicatorKind>> createIndicatorsMap() {
        // A LinkedHashMap keeps insertion order, so iteration yields ADD first and VOLUME last.
        Map<EIndicatorType, List<IndicatorKind>> indicatorsMap = (Map)(new LinkedHashMap());
        // ADD starts empty. The presenter's rebuildIndicatorMap fills it with the kinds currently
        // on the chart.
        indicatorsMap.put(EIndicatorType.ADD, (List) new ArrayList());
        // Each remaining type is filled from IndicatorKind.Companion.listByType, which returns the
        // kinds offered under that type.
        indicatorsMap.put(EIndicatorType.CHANNELS, IndicatorKind.Companion.listByType(EIndicatorType.CHANNELS));
        indicatorsMap.put(EIndicatorType.MOVING_AVARAGES, IndicatorKind.Companion.listByType(EIndicatorType.MOVING_AVARAGES));
        indicatorsMap.put(EIndicatorType.OSCILATORS, IndicatorKind.Companion.listByType(EIndicatorType.OSCILATORS));
        indicatorsMap.put(EIndicatorType.TREND, IndicatorKind.Companion.listByType(EIndicatorType.TREND));
        indicatorsMap.put(EIndicatorType.VOLATILITY, IndicatorKind.Companion.listByType(EIndicatorType.VOLATILITY));
        indicatorsMap.put(EIndicatorType.VOLUME, IndicatorKind.Companion.listByType(EIndicatorType.VOLUME));
        return indicatorsMap;
    }

    @Override
    public Object invoke() {
        return this.createIndicatorsMap();
    }
}
