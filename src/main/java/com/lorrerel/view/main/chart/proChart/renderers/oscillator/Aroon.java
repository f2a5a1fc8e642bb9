/*
 * Sets up the defaults for the AROON indicator. It uses a period of 14, a separate window with
 * background enabled, a precision of 5 and no rounding to tick size. Two solid line pens are
 * built, tagged 1 and 2 in COLOR_1 and COLOR_2, and each is registered as an indicator line.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class Aroon
  extends IndicatorConfig
{
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.AROON;
  }
  
  public Aroon()
  {
    setPeriod(14);
    setBackground(true);
    setSeparatedWindow(true);
    setPrecision(5);
    setRoundToTickSize(false);
    IndicatorPen2 localIndicatorPen2 = new IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_1.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    IndicatorPen2 ip12 = new IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_2.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // The pen tagged 1 is registered with first argument 1, and the pen tagged 2 below with first
    // argument 0, so the two pens do not share the same first argument.
    IndicatorConfig.setIndicatorLine$default(this, 1, null, 
    
      localIndicatorPen2, 0, 2, null);
    
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      ip12, 0, 2, null);
  }
}
