/*
 * Default settings for the Bollinger Bands indicator, which reports its kind as SD: period 20, its
 * own window, one solid width-1 line in color 6 at line slot 0, the closing price as input and a
 * simple moving average. Gson stores the price source and the average type under the keys
 * priceType and movingAverageType, and each setter rejects null before writing its field.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volatility;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

public final class BollingerBands extends IndicatorConfig {
    public BollingerBands() {
        setPeriod(20);
        setSeparatedWindow(true);
        // The line goes in slot 0 here, not slot 1 as in Atr, and the 2 mask makes the null second
        // argument take its default.
        IndicatorConfig.setIndicatorLine$default(this, 0, null, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_6.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
    }

    @SerializedName("priceType")
    private PriceSource priceType = PriceSource.close;
    @SerializedName("movingAverageType")
    private AverageType movingAverageType = AverageType.SIMPLE;

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.SD;
    }

    public final PriceSource getPriceType() {
        return this.priceType;
    }

    public final void setPriceType(PriceSource priceSource) {
        // Throws on null, leaving the previous price source in place.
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
}
