/*
 * Default settings for the MFI indicator: period 14, a background fill, its own window, five
 * decimal places with no tick-size rounding, one line at slot 1, and a band between 80 and 20. The
 * constructor turns the two level fields into an IndicatorRange with a pen for each level and a
 * fill made from color 4 with alpha percent 30.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volume;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class Mfi extends IndicatorConfig {
    public Mfi() {
        setPeriod(14);
        setBackground(true);
        setSeparatedWindow(true);
        setPrecision(5);
        setRoundToTickSize(false);
        IndicatorConfig.setIndicatorLine$default(this, 1, null, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_8.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
        // Field initializers run before this constructor body, so the range is built with 80.0 and
        // 20.0 even though the fields are declared below. Those doubles are passed by value, so
        // later setUpperValue or setLowerValue calls change only the fields, not this range.
        getIndicatorRanges().add(new IndicatorRange(this.upperValue, this.lowerValue, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_3.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), new IndicatorPen2(SettingType.LINE, 2, ChartColor.COLOR_3.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), new IndicatorBackground(SettingType.BAND, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_4.getColor(), 30))));
    }

    @SerializedName("upperValue")
    private double upperValue = 80.0d;
    @SerializedName("lowerValue")
    private double lowerValue = 20.0d;

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.MFI;
    }

    public final void setUpperValue(double value) {
        this.upperValue = value;
    }

    public final void setLowerValue(double value) {
        this.lowerValue = value;
    }
}
