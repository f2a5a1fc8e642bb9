/*
 * Supplies default settings for a modified moving average: the kind it reports, a starting period,
 * and one solid line pen registered at line index 0. The price source it is computed from lives in
 * MovingAverageBase.
 */
package com.lorrerel.view.main.chart.proChart.renderers.movingaverage;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

/**
 * Modified moving average settings, with period 9. It uses COLOR_6, as SmoothedMovingAverage does,
 * so both lines share a colour when plotted together.
 */
public final class ModifiedMovingAverage
  extends MovingAverageBase
{
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.MMA;
  }
  
  public ModifiedMovingAverage()
  {
    setPeriod(9);
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 localIndicatorPen2 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, null, ChartColor.COLOR_6
      .getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, null);
    // Mask 10 leaves the null and the trailing 0 to the helper's defaults, while the index and pen
    // are used as given.
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      localIndicatorPen2, 0, 10, null);
  }
}
