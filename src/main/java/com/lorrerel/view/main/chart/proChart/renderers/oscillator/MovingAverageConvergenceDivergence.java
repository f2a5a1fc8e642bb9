/*
 * Holds the settings for the MACD oscillator, which is drawn in a separate window with a
 * background. Instead of a single period, it keeps fast, slow and signal periods along with a
 * price source, all Gson-serialized. The constructor registers a LINE pen and a MACD_SIGNAL_LINE
 * pen as indicator lines, then registers a wider MACD_HISTOGRAM pen through
 * setHistogramLine$default.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class MovingAverageConvergenceDivergence
  extends IndicatorConfig
{
  /**
   * The defaults are fast 12, slow 26 and signal 9. This constructor never calls setPeriod, so
   * these three fields carry the timing settings.
   */
  @SerializedName("fastPeriod")
  private int fastPeriod = 12;
  @SerializedName("slowPeriod")
  private int slowPeriod = 26;
  @SerializedName("signalPeriod")
  private int signalPeriod = 9;
  @SerializedName("priceType")
  private PriceSource priceType = PriceSource.close;
  
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.MACD;
  }
  
  public final void setPriceType(PriceSource paramPriceSource)
  {
    Intrinsics.checkNotNullParameter(paramPriceSource, "<set-?>");priceType=paramPriceSource;
  }
  
  public final int getFastPeriod()
  {
    return fastPeriod;
  }
  
  public final int getSlowPeriod()
  {
    return slowPeriod;
  }
  
  public final int getSignalPeriod()
  {
    return signalPeriod;
  }
  
  public final PriceSource getPriceType()
  {
    return priceType;
  }
  
  /**
   * All three period setters store the value as given, with no check for zero, negatives or fast
   * exceeding slow.
   */
  public final void setFastPeriod(int fastPeriod){this.fastPeriod=fastPeriod;}
  
  public final void setSlowPeriod(int slowPeriod){this.slowPeriod=slowPeriod;}
  
  public final void setSignalPeriod(int signalPeriod){this.signalPeriod=signalPeriod;}
  
  public MovingAverageConvergenceDivergence()
  {
    setSeparatedWindow(true);
    setBackground(true);
    
    // The main line uses COLOR_1 and the signal line uses COLOR_2. Both are solid with width 1.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip1 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_1
      .getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip2 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.MACD_SIGNAL_LINE, Integer.valueOf(1), ChartColor.COLOR_2
      .getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // The main line is registered with first argument 1 and the signal line with 2. The histogram
    // below uses 0 in its own call.
    IndicatorConfig.setIndicatorLine$default(this, 1, null, 
    
      ip1, 0, 10, null);
    
    IndicatorConfig.setIndicatorLine$default(this, 2, null, 
    
      ip2, 0, 10, null);
    
    // ip1 is reused for the histogram pen, which is drawn in COLOR_10 at WIDTH_2. The line pen
    // already registered keeps its own object.
    ip1 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.MACD_HISTOGRAM, Integer.valueOf(1), ChartColor.COLOR_10
      .getColor(), LineWidth.WIDTH_2, LineStyle.SOLID);
    
    IndicatorConfig.setHistogramLine$default(this, 0, 
      ip1, 0, 4, null);
  }
}
