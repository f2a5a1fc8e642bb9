/*
 * Holds the default settings for the SSO oscillator: a moving-average type, upper and lower
 * levels, and K and D periods, each serialized by Gson under the key in its annotation. The
 * constructor assigns these defaults and sets the base IndicatorConfig options for period,
 * background, separate window, precision and tick rounding. It then registers two line pens at
 * slots 1 and 2 and appends one IndicatorRange built from the upper and lower levels. The setters
 * only write their own field.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;

public final class SSOToolCore extends IndicatorConfig {
    @com.google.gson.annotations.SerializedName("movingAverageType") private AverageType movingAverageType;
    /**
     * Saved in JSON as "upperValue" and "lowerValue", not under the field names, so renaming these
     * fields keeps the saved form but editing the annotation changes it.
     */
    @com.google.gson.annotations.SerializedName("upperValue")        private double      upperLevel;
    @com.google.gson.annotations.SerializedName("lowerValue")        private double      lowerLevel;
    @com.google.gson.annotations.SerializedName("kPeriod")           private int         kPeriod;
    @com.google.gson.annotations.SerializedName("dPeriod")           private int         dPeriod;

    public final int getKPeriod() {
        return this.kPeriod;
    }

    public final int getDPeriod() {
        return this.dPeriod;
    }

    @Override public IndicatorKind getIndicatorType() {
        return IndicatorKind.SSO;
    }

    /**
     * The level is a double, so the IndicatorRange built in the constructor received a copy of it,
     * and this setter does not change that range.
     */
    public final void setUpperLevel(double value) {
        this.upperLevel = value;
    }

    public final void setMovingAverageType(AverageType value) {
        this.movingAverageType = value;
    }

    public final void setLowerLevel(double value) {
        this.lowerLevel = value;
    }

    public final void setKPeriod(int value) {
        this.kPeriod = value;
    }

    public final void setDPeriod(int value) {
        this.dPeriod = value;
    }

    public SSOToolCore() {
        super();
        this.movingAverageType = AverageType.SIMPLE;
        this.upperLevel = 80.0D;
        this.lowerLevel = 20.0D;
        this.kPeriod = 3;
        this.dPeriod = 3;
        // The base period of 10 is separate from the K and D periods of 3 assigned above.
        this.setPeriod(10);
        this.setBackground(true);
        this.setSeparatedWindow(true);
        this.setPrecision(5);
        this.setRoundToTickSize(false);
        // Line slot 1 gets a solid, one-width pen in COLOR_16 and slot 2 gets one in COLOR_2, and
        // the second pen argument repeats the slot number.
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 1, (Integer)null, new IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_16.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 2, (Integer)null, new IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        // Band between the upper and lower levels, with its border pens and fill
        IndicatorPen2 indicatorPen2 = new IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_5.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 indicatorPen21 = new IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_5.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorBackground indicatorPen22 = new IndicatorBackground(SettingType.FILL, Integer.valueOf(1), NumberFormatter.withAlphaPercent(ChartColor.COLOR_5.getColor(), 30));
        // The range reads the fields after they are assigned, so the band starts at 80 over 20. If
        // this ran before those assignments, it would get the field defaults of 0.0 and 0.0.
        this.getIndicatorRanges().add(new IndicatorRange(this.upperLevel, this.lowerLevel, indicatorPen2, indicatorPen21, indicatorPen22));
    }
}
