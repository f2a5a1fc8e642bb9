/*
 * Holds the settings for the RSI oscillator. It uses a period of 14, a separate window with
 * background, a precision of 5 and no rounding to tick size. The constructor registers one COLOR_4
 * line pen and adds a single IndicatorRange built from the bound fields, two COLOR_5 boundary pens
 * and a translucent fill. The average type and both bounds are Gson-serialized, and no price
 * source field is held here.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class RelativeStrengthIndex
  extends IndicatorConfig
{
  /**
   * The average type defaults to SIMPLE, and its setter rejects null through the Kotlin runtime
   * check.
   */
  @SerializedName("movingAverageType")
  private AverageType movingAverageType = AverageType.SIMPLE;
  /**
   * The default bounds are 70 and 30, both positive, unlike the CMO and CCI bounds, which are
   * symmetric around zero.
   */
  @SerializedName("upperValue")
  private double upperValue = 70.0D;
  @SerializedName("lowerValue")
  private double lowerValue = 30.0D;
  
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.RSI;
  }
  
  public final void setMovingAverageType(AverageType paramAverageType)
  {
    Intrinsics.checkNotNullParameter(paramAverageType, "<set-?>");movingAverageType=paramAverageType;
  }
  
  public final AverageType getMovingAverageType()
  {
    return movingAverageType;
  }
  
  public final void setUpperValue(double value){upperValue=value;}
  
  public final void setLowerValue(double value){lowerValue=value;}
  
  /**
   * Field initializers run before this body, so the range added at its end is built with 70 and
   * 30.
   */
  public RelativeStrengthIndex()
  {
    setPeriod(14);
    setBackground(true);
    setSeparatedWindow(true);
    setPrecision(5);
    setRoundToTickSize(false);
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_4.getColor(), 
      
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // The line is registered with first argument 2, unlike CMO and CCI, which pass 0 for their
    // single line.
    IndicatorConfig.setIndicatorLine$default(this, 2, null, 
    
      ip, 0, 2, null);
    
    // Reassigning ip only moves the local reference. The COLOR_4 pen already registered is not
    // affected.
    ip = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_5.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip1 =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_5.getColor(), 
      
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // The fill uses SettingType.FILL with COLOR_5 passed through withAlphaPercent with 30, the
    // same base colour as the two boundary pens.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground bg =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground(SettingType.FILL, Integer.valueOf(1), 
      
      NumberFormatter.withAlphaPercent(ChartColor.COLOR_5.getColor(), 30));
    
    // The bounds are primitive doubles copied at this call, so the range holds 70 and 30 when the
    // defaults are left in place.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange ir =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange(upperValue, 
      
      lowerValue, ip, ip1, bg);
    // The range is appended to the list from getIndicatorRanges, one per instance constructed.
    getIndicatorRanges().add(ir);
  }
}
