/*
 * Default settings for the ATR indicator: period 13, its own chart window, one solid width-1 line
 * in color 4 at line slot 1, and a simple moving average. Gson maps the average type to the
 * movingAverageType key, and everything else is stored by IndicatorConfig.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volatility;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

public final class Atr extends IndicatorConfig {
    public Atr() {
        setPeriod(13);
        setSeparatedWindow(true);
        // The trailing 2 is a default mask that makes the call substitute the default for the null
        // second argument.
        IndicatorConfig.setIndicatorLine$default(this, 1, null, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_4.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
    }

    @SerializedName("movingAverageType")
    private AverageType movingAverageType = AverageType.SIMPLE;

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.ATR;
    }

    public final AverageType getMovingAverageType() {
        return this.movingAverageType;
    }

    public final void setMovingAverageType(AverageType averageType) {
        // Throws on null, so the field always keeps a value.
        Intrinsics.checkNotNullParameter(averageType, "<set-?>");
        this.movingAverageType = averageType;
    }
}
