/*
 * Default settings for the PVI indicator: period 255, no tick-size rounding, its own window, and
 * two solid width-1 lines, color 5 at slot 0 and color 6 at slot 1. It adds a start index and a
 * price source, which Gson stores under startIndex and priceType, each with a getter and setter.
 * The price setter rejects null.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volume;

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

public final class Pvi extends IndicatorConfig {
    public Pvi() {
        setPeriod(255);
        setRoundToTickSize(false);
        setSeparatedWindow(true);
        IndicatorConfig.setIndicatorLine$default(this, 0, null, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_5.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
        // This second line goes in slot 1, and the two calls differ only in slot, the pen's second
        // number and the color.
        IndicatorConfig.setIndicatorLine$default(this, 1, null, new IndicatorPen2(SettingType.LINE, 2, ChartColor.COLOR_6.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
    }

    @SerializedName("startIndex")
    private int startIndex = 1;
    @SerializedName("priceType")
    private PriceSource priceType = PriceSource.close;

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.PVI;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    /**
     * Takes any int as given, with no range check.
     */
    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final PriceSource getPriceType() {
        return this.priceType;
    }

    public final void setPriceType(PriceSource priceSource) {
        Intrinsics.checkNotNullParameter(priceSource, "<set-?>");
        this.priceType = priceSource;
    }
}
