/*
 * Identifies the ADX indicator, tagged as a TREND type, and supplies a new Adx core for drawing
 * it. It has no settings of its own: createNewToolCore hands a fresh Adx to the inherited
 * importSettings, which configures and returns it.
 */
package com.lorrerel.view.main.chart.proChart.indicators.trends;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Adx;

public final class ADXIndicator extends BaseIndicator {
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private final transient boolean needInit;

    public ADXIndicator() {
        this(false);
    }

    public ADXIndicator(boolean needInit) {
        this.needInit = needInit;
        mIndicator = EIndicator.ADX;
        type = EIndicatorType.TREND;
    }

    @Override
    public com.lorrerel.view.main.chart.proChart.indicators.EIndicator getMIndicator() {
        return mIndicator;
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return importSettings(new Adx());
    }

    public final EIndicatorType getType() {
        return type;
    }

    /**
     * Replaces the category set by the constructor; within this class only getType reads it back.
     */
    public final void setType(EIndicatorType eIndicatorType) {
        this.type = eIndicatorType;
    }

}
