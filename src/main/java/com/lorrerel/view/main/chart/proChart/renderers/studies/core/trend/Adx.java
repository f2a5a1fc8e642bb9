/*
 * Configures an ADX study drawn in its own window, with a 14-bar period and no rounding to tick
 * size. It has three solid, one-width lines for the ADX value and the plus and minus DI values.
 * Each line has its own SettingType and color and is placed in line slot 8, 6 or 7.
 */
package com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;

public final class Adx extends IndicatorConfig {

    public Adx() {
        super();
        this.setPeriod(14);
        this.setSeparatedWindow(true);
        this.setRoundToTickSize(false);
        // The pen indexes 1, 2 and 3 differ from the line slots 8, 6 and 7 passed below, so the
        // two numberings must not be confused when a line is added or moved.
        IndicatorPen2 adx = new IndicatorPen2(SettingType.ADX_LINE, 1, ChartColor.COLOR_6.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 addDi = new IndicatorPen2(SettingType.ADX_ADD_DI_LINE, 2, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 minusDi = new IndicatorPen2(SettingType.ADX_MINUS_DI_LINE, 3, ChartColor.COLOR_3.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        // The lines are registered in the order ADX, plus DI, minus DI. This registration order is
        // not the numeric order of their slots.
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 8, (Integer)null, adx, 0, 2, (Object)null);
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 6, (Integer)null, addDi, 0, 2, (Object)null);
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 7, (Integer)null, minusDi, 0, 2, (Object)null);
    }

    @Override public IndicatorKind getIndicatorType() {
        return IndicatorKind.ADX;
    }
}
