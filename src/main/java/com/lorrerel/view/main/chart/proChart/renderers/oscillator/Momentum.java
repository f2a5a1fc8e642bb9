/*
 * Builds default settings for a momentum oscillator in its own pane: the constructor sets shared
 * IndicatorConfig options, then registers one line pen at index 0. The source price is saved under
 * the JSON key priceType.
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
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

/**
 * Momentum settings: period 10, separate window, five decimals and no tick rounding. One COLOR_8
 * line at index 0 is computed from priceType, which defaults to the close.
 */
public final class Momentum
  extends IndicatorConfig
{
  @SerializedName("priceType")
  private PriceSource priceType = PriceSource.close;
  
  @Override
  public IndicatorKind getIndicatorType()
  {
    return IndicatorKind.MOMENTUM;
  }
  
  public final void setPriceType(PriceSource paramPriceSource)
  {
    // A null argument throws before the assignment, so this setter cannot make priceType null.
    Intrinsics.checkNotNullParameter(paramPriceSource, "<set-?>");priceType=paramPriceSource;
  }
  
  public Momentum()
  {
    setPeriod(10);
    // Background is switched on here, where CommodityChannelIndex and ChandeMomentumOscillator
    // leave it unset.
    setBackground(true);
    setSeparatedWindow(true);
    setPrecision(5);
    setRoundToTickSize(false);
    IndicatorPen2 ip = new IndicatorPen2(SettingType.LINE, Integer.valueOf(1), ChartColor.COLOR_8.getColor(), 
    
      LineWidth.WIDTH_1, LineStyle.SOLID);
    
    // Mask 2 leaves only the null argument to its default, so the trailing 0 is passed as given.
    IndicatorConfig.setIndicatorLine$default(this, 0, null, 
    
      ip, 0, 2, null);
  }
}
