/*
 * Holds the Chande Momentum Oscillator settings (price source, upper level and lower level) and
 * copies them into a renderer config. Defaults are close for the price and 50 and -50 for the
 * levels. createNewToolCore creates a ChandeMomentumOscillator and passes it through
 * importSettings. importSettings writes the three values onto it and then hands the object to
 * BaseIndicator. Unlike CCIIndicator, there is no moving-average choice.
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
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.ChandeMomentumOscillator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CMOIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  /**
   * The value is a PriceSource ordinal, which importSettings turns back into the enum with
   * fromOrdinal.
   */
  private EnumValue priceType;
  private NumberMinMax upperValue;
  private NumberMinMax lowerValue;
  
  public CMOIndicator()
  {
    this(false, 1, null);
  }
  
  public CMOIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.CMO;
    this.type = EIndicatorType.OSCILATORS;
    // Option names come from PriceSource.values() in ordinal order, so each list position lines up
    // with the ordinal stored as the value. The preselected entry is close.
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
    // Bounds of ±Double.MAX_VALUE place no practical limit on either level. Only the defaults of
    // 50 and -50 are specific to this oscillator.
    this.upperValue = new NumberMinMax((Number)Double.valueOf(50.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
    this.lowerValue = new NumberMinMax((Number)Double.valueOf(-50.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public CMOIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // importSettings dispatches to the override below, so the new oscillator receives this
    // object's current settings.
    return importSettings((IndicatorConfig)new ChandeMomentumOscillator());
  }
  
  public final NumberMinMax getLowerValue()
  {
    return this.lowerValue;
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
  
  public final NumberMinMax getUpperValue()
  {
    return this.upperValue;
  }
  
  @Override
  public IndicatorConfig importSettings(IndicatorConfig core)
  {
    Intrinsics.checkNotNullParameter(core, "core");
    // Any core that is not a ChandeMomentumOscillator fails this cast with ClassCastException.
    ChandeMomentumOscillator chandeMomentumOscillator = (ChandeMomentumOscillator)core;
    chandeMomentumOscillator.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
    // With the defaults, the boxed 50.0 and -50.0 reach the oscillator unchanged through
    // doubleValue.
    chandeMomentumOscillator.setUpperValue(this.upperValue.getValue().doubleValue());
    chandeMomentumOscillator.setLowerValue(this.lowerValue.getValue().doubleValue());
    // The result comes from BaseIndicator's importSettings, applied after the three CMO values are
    // set.
    return super.importSettings(core);
  }
  
  public final void setLowerValue(NumberMinMax lowerValue)
  {
    // A null argument makes this check throw, so existing settings stay intact.
    Intrinsics.checkNotNullParameter(lowerValue, "<set-?>");
    this.lowerValue = lowerValue;
  }
  
  public final void setPriceType(EnumValue priceType)
  {
    Intrinsics.checkNotNullParameter(priceType, "<set-?>");
    this.priceType = priceType;
  }
  
  public final void setType(EIndicatorType type)
  {
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }
  
  public final void setUpperValue(NumberMinMax upperValue)
  {
    Intrinsics.checkNotNullParameter(upperValue, "<set-?>");
    this.upperValue = upperValue;
  }
}
