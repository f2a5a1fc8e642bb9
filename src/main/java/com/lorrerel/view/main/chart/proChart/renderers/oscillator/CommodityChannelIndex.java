/*
 * Holds the settings for the CCI oscillator. It uses a period of 14, a separate window, a
 * precision of 5 and no rounding to tick size. The constructor registers one line pen and builds a
 * single IndicatorRange from the bound fields, two COLOR_5 boundary pens and a translucent band
 * background. The average type, price source and both bounds are Gson-serialized. Each
 * non-primitive setter rejects null through the Kotlin runtime check.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillator;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class CommodityChannelIndex
  extends IndicatorConfig
{
  /**
   * The average type defaults to AverageType.SIMPLE and the price source to close. Both are read
   * and written through the null-checked accessors below.
   */
  @SerializedName("movingAverageType")
  private AverageType movingAverageType = AverageType.SIMPLE;
  @SerializedName("priceType")
  private PriceSource priceType = PriceSource.close;
  /**
   * The default bounds are 100 and -100, symmetric around zero. The setters store any double
   * without checking the order or range.
   */
  @SerializedName("upperValue")
  private double upperValue = 100.0D;
  @SerializedName("lowerValue")
  private double lowerValue = -100.0D;
  
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.CCI;
  }
  
  public final void setMovingAverageType(AverageType paramAverageType)
  {
    Intrinsics.checkNotNullParameter(paramAverageType, "<set-?>");movingAverageType=paramAverageType;
  }
  
  public final AverageType getMovingAverageType()
  {
    return movingAverageType;
  }
  
  public final void setPriceType(PriceSource paramPriceSource)
  {
    Intrinsics.checkNotNullParameter(paramPriceSource, "<set-?>");priceType=paramPriceSource;
  }
  
  public final PriceSource getPriceType()
  {
    return priceType;
  }
  
  public final void setUpperValue(double value){upperValue=value;}
  
  public final void setLowerValue(double value){lowerValue=value;}
  
  /**
   * Field initializers run first, so when the range is created near the end, upperValue is 100 and
   * lowerValue is -100.
   */
  public CommodityChannelIndex()
  {
    setPeriod(14);
    setSeparatedWindow(true);
    setPrecision(5);
    setRoundToTickSize(false);
    // This pen is tagged SettingType.TYPE_OF_MOV_AVG and is registered as the only indicator line.
    // The two pens built later go only into the range.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.TYPE_OF_MOV_AVG, Integer.valueOf(1), ChartColor.COLOR_1.getColor(), 
      
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      ip, 0, 2, null);
    
    // Reusing ip leaves the already registered pen unchanged, because only the local reference
    // moves to the new upper-tagged pen.
    ip = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_5.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip1 =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_5.getColor(), 
      
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // Unlike the CMO and RSI classes, which use SettingType.FILL, this background is tagged
    // SettingType.BAND. Its colour is COLOR_5 passed through withAlphaPercent with 30.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground bg =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground(SettingType.BAND, Integer.valueOf(1), 
      
      NumberFormatter.withAlphaPercent(ChartColor.COLOR_5.getColor(), 30));
    
    // upperValue and lowerValue are primitive doubles, so the range receives copies of their
    // current values, 100 and -100 by default.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange ir =
      new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange(upperValue, 
      
      lowerValue, ip, ip1, bg);
    // One range is added per constructed instance, appended to the list exposed by
    // getIndicatorRanges.
    getIndicatorRanges().add(ir);
  }
}
