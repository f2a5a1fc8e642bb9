/*
 * Holds the step and maximum step settings of the SAR indicator and copies them onto a
 * ParabolicSar core. Both default to 0.02 and 0.2 respectively, each with bounds of 0 and 100.
 * createNewToolCore makes a new ParabolicSar and runs it through importSettings. That method
 * writes both values before delegating to BaseIndicator.importSettings and returning its result.
 */
package com.lorrerel.view.main.chart.proChart.indicators.trends;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.ParabolicSar;

public final class SARIndicator extends BaseIndicator {
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private NumberMinMax stepPeriod;
    private NumberMinMax maxStepPeriod;
    /**
     * Kept from the constructor; transient, so default Java serialization leaves it out.
     */
    private final transient boolean needInit;

    public SARIndicator() {
        this(false);
    }

    public SARIndicator(boolean needInit) {
        this.needInit = needInit;
        mIndicator = EIndicator.SAR;
        type = EIndicatorType.TREND;
        stepPeriod = new NumberMinMax(0.02, 0.0, 100.0, SettingType.SAR_STEP_INTERVAL);
        maxStepPeriod = new NumberMinMax(0.2, 0.0, 100.0, SettingType.SAR_MAX_STEP_INTERVAL);
    }

    @Override
    public com.lorrerel.view.main.chart.proChart.indicators.EIndicator getMIndicator() {
        return mIndicator;
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return importSettings(new ParabolicSar());
    }

    public final EIndicatorType getType() {
        return type;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        this.type = eIndicatorType;
    }

    public final NumberMinMax getStepPeriod() {
        return stepPeriod;
    }

    public final void setStepPeriod(NumberMinMax numberMinMax) {
        this.stepPeriod = numberMinMax;
    }

    public final NumberMinMax getMaxStepPeriod() {
        return maxStepPeriod;
    }

    public final void setMaxStepPeriod(NumberMinMax numberMinMax) {
        this.maxStepPeriod = numberMinMax;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig toolCore) {
        // The argument must be a ParabolicSar; any other IndicatorConfig type throws
        // ClassCastException at this cast.
        ParabolicSar ma = (ParabolicSar) toolCore;
        // doubleValue keeps the fraction, unlike the integer periods of the other indicators, so a
        // step of 0.02 reaches the core unchanged; the step and the maximum step are written
        // independently of one another.
        ma.setStepPeriod(stepPeriod.getValue().doubleValue());
        ma.setMaxStepPeriod(maxStepPeriod.getValue().doubleValue());
        return super.importSettings(ma);
    }

}
