/*
 * Sets up the defaults for the ROC oscillator. It uses a period of 12, a separate window with
 * background, a precision of 5 and no rounding to tick size. A single solid COLOR_7 line pen is
 * registered.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class RateOfChange
  extends IndicatorConfig
{
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.ROC;
  }
  
  public RateOfChange()
  {
    setPeriod(12);
    setBackground(true);
    setSeparatedWindow(true);
    setPrecision(5);
    setRoundToTickSize(false);
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_7.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // ROC is the one oscillator in this package that registers a single line and adds no
    // IndicatorRange.
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      ip, 0, 2, null);
  }
}
