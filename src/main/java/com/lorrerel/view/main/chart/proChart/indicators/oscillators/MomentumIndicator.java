/*
 * Holds the Momentum oscillator's single user setting, its price source, which defaults to close.
 * createNewToolCore builds a Momentum config and passes it to importSettings. importSettings sets
 * the config's price from the stored ordinal, then lets BaseIndicator's importSettings process the
 * same object and returns its result.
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
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Momentum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MomentumIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  /**
   * The value is an ordinal into PriceSource, turned back into the enum by fromOrdinal in
   * importSettings.
   */
  private EnumValue priceType;
  
  public MomentumIndicator()
  {
    this(false, 1, null);
  }
  
  public MomentumIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.MOMENTUM;
    this.type = EIndicatorType.OSCILATORS;
    // Price source names are collected in values() order, so list index and ordinal agree. close's
    // ordinal becomes the initial selection.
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
  public MomentumIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // Each call yields a new Momentum object, filled through the importSettings override below.
    return importSettings((IndicatorConfig)new Momentum());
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
  
  public final EIndicatorType getType()
  {
    return this.type;
  }
  
  @Override
  public IndicatorConfig importSettings(IndicatorConfig core)
  {
    Intrinsics.checkNotNullParameter(core, "core");
    // The cast requires a Momentum core; any other IndicatorConfig throws ClassCastException.
    Momentum momentum = (Momentum)core;
    momentum.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
    // The price is set first, then the base implementation receives the same core.
    return super.importSettings(core);
  }
  
  public final void setPriceType(EnumValue priceType)
  {
    // A null argument makes this check throw, so priceType is never null.
    Intrinsics.checkNotNullParameter(priceType, "<set-?>");
    this.priceType = priceType;
  }
  
  public final void setType(EIndicatorType type)
  {
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }
}
