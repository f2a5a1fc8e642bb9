/*
 * Holds MACD settings and copies them into a MovingAverageConvergenceDivergence config. The
 * settings are fast, slow and signal periods plus a price source. The periods default to 12, 26
 * and 9, each bounded from 1 to 1000 by its NumberMinMax, and the price defaults to close.
 * createNewToolCore makes a new config and fills it through importSettings. importSettings sets
 * the price and the three periods, then passes the config to BaseIndicator's importSettings and
 * returns that result.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MACDIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  /**
   * The three periods are kept as separate NumberMinMax objects, each tagged with its own
   * SettingType, so each can be edited and replaced on its own.
   */
  private NumberMinMax fastPeriod;
  private NumberMinMax slowPeriod;
  private NumberMinMax signalPeriod;
  private EnumValue priceType;
  
  public MACDIndicator()
  {
    this(false, 1, null);
  }
  
  public MACDIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.MACD;
    this.type = EIndicatorType.OSCILATORS;
    // These are Integer values with a minimum of 1 and a maximum of 1000. importSettings reads
    // them with intValue, so the default 12 reaches the config as 12.
    this.fastPeriod = new NumberMinMax((Number)Integer.valueOf(12), (Number)Integer.valueOf(1), (Number)Integer.valueOf(1000), SettingType.EMA_FAST_INTERVAL);
    this.slowPeriod = new NumberMinMax((Number)Integer.valueOf(26), (Number)Integer.valueOf(1), (Number)Integer.valueOf(1000), SettingType.EMA_SLOW_INTERVAL);
    this.signalPeriod = new NumberMinMax((Number)Integer.valueOf(9), (Number)Integer.valueOf(1), (Number)Integer.valueOf(1000), SettingType.EMA_SIGNAL_INTERVAL);
    // The price source is encoded as an ordinal. The option list follows values() order, so the
    // position in the list equals the ordinal decoded later by fromOrdinal.
    int closeOrdinal = PriceSource.close.ordinal();
    PriceSource[] priceSources = PriceSource.values();
    Collection priceSourceNames = (Collection)new ArrayList(priceSources.length);
    int priceSourceCount = priceSources.length;
    int index = 0;
    while (index < priceSourceCount)
    {
      priceSourceNames.add(priceSources[index].toString());
      index += 1;
    }
    List priceSourceList = (List)priceSourceNames;
    SettingType settingType = SettingType.DATA_TYPE;
    this.priceType = new EnumValue(closeOrdinal, settingType, priceSourceList);
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public MACDIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // The override below runs here, so the fresh config receives the current period and price
    // values.
    return importSettings((IndicatorConfig)new MovingAverageConvergenceDivergence());
  }
  
  public final NumberMinMax getFastPeriod()
  {
    return this.fastPeriod;
  }
  
  @Override
  public EIndicator getMIndicator()
  {
    return this.mIndicator;
  }
  
  public final EnumValue getPriceType()
  {
    return this.priceType;
  }
  
  public final NumberMinMax getSignalPeriod()
  {
    return this.signalPeriod;
  }
  
  public final NumberMinMax getSlowPeriod()
  {
    return this.slowPeriod;
  }
  
  public final EIndicatorType getType()
  {
    return this.type;
  }
  
  @Override
  public IndicatorConfig importSettings(IndicatorConfig core)
  {
    Intrinsics.checkNotNullParameter(core, "core");
    // The cast throws ClassCastException unless core is a MovingAverageConvergenceDivergence.
    MovingAverageConvergenceDivergence movingAverageConvergenceDivergence = (MovingAverageConvergenceDivergence)core;
    movingAverageConvergenceDivergence.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
    // intValue truncates a fractional Number: a period set to Double 12.7 would arrive as 12.
    movingAverageConvergenceDivergence.setFastPeriod(this.fastPeriod.getValue().intValue());
    movingAverageConvergenceDivergence.setSlowPeriod(this.slowPeriod.getValue().intValue());
    movingAverageConvergenceDivergence.setSignalPeriod(this.signalPeriod.getValue().intValue());
    // The MACD-specific values are applied before the base class handles the same core. Its result
    // becomes this method's return value.
    return super.importSettings(core);
  }
  
  public final void setFastPeriod(NumberMinMax fastPeriod)
  {
    Intrinsics.checkNotNullParameter(fastPeriod, "<set-?>");
    // A null argument makes the check throw before the reference is changed.
    this.fastPeriod = fastPeriod;
  }
  
  public final void setPriceType(EnumValue priceType)
  {
    Intrinsics.checkNotNullParameter(priceType, "<set-?>");
    this.priceType = priceType;
  }
  
  public final void setSignalPeriod(NumberMinMax signalPeriod)
  {
    Intrinsics.checkNotNullParameter(signalPeriod, "<set-?>");
    this.signalPeriod = signalPeriod;
  }
  
  public final void setSlowPeriod(NumberMinMax slowPeriod)
  {
    Intrinsics.checkNotNullParameter(slowPeriod, "<set-?>");
    this.slowPeriod = slowPeriod;
  }
  
  public final void setType(EIndicatorType type)
  {
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }
}
