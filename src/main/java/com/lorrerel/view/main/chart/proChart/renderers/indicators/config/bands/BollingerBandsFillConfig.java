/*
 * Builds the default BBF indicator setup. It shares BollingerBandsConfig's period 20, deviation 2,
 * close price and SIMPLE averaging, but calls setSeparatedWindow(true). The source indices are
 * rearranged: the average line reads source 2 and the inter-line pairs sources 0 and 1. Colours
 * also change: the average pen uses COLOR_1, both edge pens use COLOR_2, and the two fill slots
 * get separate backgrounds. The price and average setters reject null, while deviation is
 * unchecked.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle;

public final class BollingerBandsFillConfig extends IndicatorConfig {

    @SerializedName("priceType")
    private PriceSource priceType;

    @SerializedName("movingAverageType")
    private AverageType movingAverageType;

    @SerializedName("deviation")
    private int deviation;

    public BollingerBandsFillConfig() {
        setPeriod(20);
        // This is the only base flag that differs from BollingerBandsConfig; precision and
        // rounding keep the IndicatorConfig defaults of 5 and true.
        setSeparatedWindow(true);
        this.priceType = PriceSource.close;
        this.movingAverageType = AverageType.SIMPLE;
        this.deviation = 2;
        IndicatorPen2 indicatorPen2 = new IndicatorPen2(SettingType.AVERAGE_LINE, (Integer) null, ChartColor.COLOR_1.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, null);
        // Mask 2 only nulls sideSourceIndex, which is already null. The line reads data source 2,
        // because sources 0 and 1 are taken by the inter-line below.
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig) this, 2, null, indicatorPen2, 0, 2, null);
        // Unlike BollingerBandsConfig, two distinct backgrounds are built: COLOR_11 and COLOR_1,
        // each passed through withAlphaPercent with 30. Upper pen 1 and lower pen 2 both use
        // COLOR_2.
        addIndicatorInterLine(RenderStyle.SIMPLE, 0, 1, new IndicatorPen2(SettingType.LINE, (Integer) 1, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), new IndicatorPen2(SettingType.LINE, (Integer) 2, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), new IndicatorBackground(SettingType.FILL, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_11.getColor(), 30)), new IndicatorBackground(SettingType.FILL, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_1.getColor(), 30)), 0);
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.BBF;
    }

    public final PriceSource getPriceType() {
        return this.priceType;
    }

    public final void setPriceType(PriceSource priceSource) {
        Intrinsics.checkNotNullParameter(priceSource, "<set-?>");
        this.priceType = priceSource;
    }

    public final AverageType getMovingAverageType() {
        return this.movingAverageType;
    }

    public final void setMovingAverageType(AverageType averageType) {
        Intrinsics.checkNotNullParameter(averageType, "<set-?>");
        this.movingAverageType = averageType;
    }

    public final int getDeviation() {
        return this.deviation;
    }

    /**
     * Stored without a range check, so zero or negative values pass through.
     */
    public final void setDeviation(int deviation) {
        this.deviation = deviation;
    }
}
