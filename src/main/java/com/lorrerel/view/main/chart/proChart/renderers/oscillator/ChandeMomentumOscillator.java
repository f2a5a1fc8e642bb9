/*
 * Holds the settings for the CMO oscillator, which is drawn in a separate window without rounding
 * to tick size. The constructor registers one line pen and one IndicatorRange. That range combines
 * the upper and lower bound values with two boundary pens and a translucent fill. The price
 * source, upper bound and lower bound are Gson-serialized under their own JSON keys.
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
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class ChandeMomentumOscillator
  extends IndicatorConfig
{
  @SerializedName("priceType")
  private PriceSource priceType = PriceSource.close;
  /**
   * The default upper bound is 50 and the default lower bound is -50. No setter below checks that
   * the upper bound stays above the lower one.
   */
  @SerializedName("upperValue")
  private double upperValue = 50.0D;
  @SerializedName("lowerValue")
  private double lowerValue = -50.0D;
  
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.CMO;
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
   * Field initializers run before this body, so the range built at the end already sees upperValue
   * 50 and lowerValue -50.
   */
  public ChandeMomentumOscillator()
  {
    setPeriod(9);
    setSeparatedWindow(true);
    setRoundToTickSize(false);
    // The first pen uses SettingType.TYPE_OF_MOV_AVG rather than LINE, and it is the only pen this
    // class registers as an indicator line.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.TYPE_OF_MOV_AVG, Integer.valueOf(1), ChartColor.COLOR_1
      .getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
    
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      ip, 0, 2, null);
    // Reassigning ip only rebinds the local variable. The pen object already handed to
    // setIndicatorLine$default keeps whatever it was given.
    ip = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_5.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2 ip1 = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2(SettingType.LINE, Integer.valueOf(2), ChartColor.COLOR_5.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // The fill colour is COLOR_5 passed through NumberFormatter.withAlphaPercent with 30, which
    // keeps it on the same base colour as both boundary pens.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground bg = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground(SettingType.FILL, Integer.valueOf(1), 
    
      NumberFormatter.withAlphaPercent(ChartColor.COLOR_5.getColor(), 30));
    
    // The doubles are copied by value at this call. A later setUpperValue or setLowerValue changes
    // the fields, but not the numbers passed here.
    com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange ir = new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange(upperValue, 
    
      lowerValue, ip, ip1, bg);
    // The range is appended to the list returned by getIndicatorRanges. Each new instance adds one
    // range during construction.
    getIndicatorRanges().add(ir);
  }
}
