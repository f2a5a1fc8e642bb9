/*
 * Builds the default BB indicator setup: a period of 20, deviation 2, close price and SIMPLE
 * averaging, drawn in the main chart window. The constructor appends one average line on data
 * source 1 and one inter-line between sources 0 and 2. Both pens of that inter-line use COLOR_13,
 * and its fill is a single background. The price and average setters reject null, while deviation
 * is stored unchecked.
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

public final class BollingerBandsConfig extends IndicatorConfig {

    @SerializedName("priceType")
    private PriceSource priceType;

    @SerializedName("movingAverageType")
    private AverageType movingAverageType;

    @SerializedName("deviation")
    private int deviation;

    public BollingerBandsConfig() {
        setPeriod(20);
        this.priceType = PriceSource.close;
        this.movingAverageType = AverageType.SIMPLE;
        this.deviation = 2;
        IndicatorPen2 indicatorPen2 = new IndicatorPen2(SettingType.AVERAGE_LINE, (Integer) null, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, null);
        // Mask 2 only forces sideSourceIndex to null, and it is already null. timeShift is passed
        // as 0, so this call matches addIndicatorLine(1, null, pen, 0).
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig) this, 1, null, indicatorPen2, 0, 2, null);
        // The two pens differ only in their second argument, 1 versus 2; the colour, width and
        // style match.
        IndicatorPen2 indicatorPen22 = new IndicatorPen2(SettingType.LINE, (Integer) 1, ChartColor.COLOR_13.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 indicatorPen23 = new IndicatorPen2(SettingType.LINE, (Integer) 2, ChartColor.COLOR_13.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        // The fill colour is COLOR_11 passed through withAlphaPercent with 30.
        IndicatorBackground indicatorBackground = new IndicatorBackground(SettingType.FILL, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_11.getColor(), 30));
        // The same background instance fills both slots, so a later change to it alters both.
        // Sources 0 and 2 form the pair, which leaves source 1 to the average line added above.
        addIndicatorInterLine(RenderStyle.SIMPLE, 0, 2, indicatorPen22, indicatorPen23, indicatorBackground, indicatorBackground, 0);
    }

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.BB;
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
     * No range check: zero or negative deviations are kept as given.
     */
    public final void setDeviation(int deviation) {
        this.deviation = deviation;
    }
}
