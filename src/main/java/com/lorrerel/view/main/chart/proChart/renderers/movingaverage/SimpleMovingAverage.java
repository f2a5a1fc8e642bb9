/*
 * Sets up the defaults for the SMA moving-average indicator. The period starts at 200, and one
 * solid line pen of width 1 in ChartColor.COLOR_2 is registered through IndicatorConfig. The price
 * source is inherited from MovingAverageBase.
 */
package com.lorrerel.view.main.chart.proChart.renderers.movingaverage;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class SimpleMovingAverage
  extends MovingAverageBase
{
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.SMA;
  }
  
  public SimpleMovingAverage()
  {
    setPeriod(200);
    // Apart from the kind returned, only the period and this colour constant differ from the other
    // moving-average subclasses in this package.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 localIndicatorPen2 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, null, ChartColor.COLOR_2
      .getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, null);
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      localIndicatorPen2, 0, 10, null);
  }
}
