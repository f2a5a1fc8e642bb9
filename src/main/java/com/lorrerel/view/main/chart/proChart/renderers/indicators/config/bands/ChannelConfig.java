/*
 * Builds the default CHANNEL indicator setup: period 10 and only one inter-line, pairing data
 * source 0 with data source 1. Both pens use COLOR_13, and one background fills both slots. No
 * plain indicator line is added, and every other base setting keeps its IndicatorConfig default.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle;

public final class ChannelConfig extends IndicatorConfig {

    public ChannelConfig() {
        setPeriod(10);
        IndicatorPen2 indicatorPen2 = new IndicatorPen2(SettingType.LINE, (Integer) 1, ChartColor.COLOR_13.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 indicatorPen22 = new IndicatorPen2(SettingType.LINE, (Integer) 2, ChartColor.COLOR_13.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        // COLOR_11 passed through withAlphaPercent with 30. This single instance goes into both
        // background slots below, so changing it affects both.
        IndicatorBackground indicatorBackground = new IndicatorBackground(SettingType.FILL, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_11.getColor(), 30));
        // timeShift is given as 0 directly, so no mask helper is involved.
        addIndicatorInterLine(RenderStyle.SIMPLE, 0, 1, indicatorPen2, indicatorPen22, indicatorBackground, indicatorBackground, 0);
    }

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.CHANNEL;
    }
}
