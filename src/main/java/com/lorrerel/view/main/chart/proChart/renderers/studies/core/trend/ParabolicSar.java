/*
 * Configures a Parabolic SAR study with a step of 0.02 and a maximum step of 0.2. Both are doubles
 * serialized by Gson and changeable through setters. The study's one drawn line uses a dotted,
 * two-width pen in COLOR_2 at line slot 1.
 */
package com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;

public final class ParabolicSar extends IndicatorConfig {
    @com.google.gson.annotations.SerializedName("stepPeriod") private double stepPeriod;
    @com.google.gson.annotations.SerializedName("maxStepPeriod") private double maxStepPeriod;

    public final double getStepPeriod() {
        return this.stepPeriod;
    }

    public final double getMaxStepPeriod() {
        return this.maxStepPeriod;
    }

    @Override public IndicatorKind getIndicatorType() {
        return IndicatorKind.SAR;
    }

    /**
     * Neither setter checks its value, so nothing enforces that the step is positive or that it
     * does not exceed the maximum step.
     */
    public final void setStepPeriod(double value) {
        this.stepPeriod = value;
    }

    public final void setMaxStepPeriod(double value) {
        this.maxStepPeriod = value;
    }

    public ParabolicSar() {
        super();
        this.stepPeriod = 0.02D;
        this.maxStepPeriod = 0.2D;
        IndicatorPen2 dotsColor = new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_2, LineStyle.DOT);
        // Passes 0 as the second argument where the other studies pass null, and passes 8 in the
        // position where they pass 2.
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 1, 0, dotsColor, 0, 8, (Object)null);
    }
}
