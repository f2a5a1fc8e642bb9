/*
 * Default settings for the OBV indicator: period 2, two decimal places without tick-size rounding,
 * its own window, and a single solid width-1 line in color 7 at line slot 0. It declares no
 * fields, so all of its settings sit in IndicatorConfig.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volume;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class Obv extends IndicatorConfig {
    public Obv() {
        setPeriod(2);
        setRoundToTickSize(false);
        setPrecision(2);
        setSeparatedWindow(true);
        IndicatorConfig.setIndicatorLine$default(this, 0, null, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_7.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0, 2, null);
    }

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.OBV;
    }
}
