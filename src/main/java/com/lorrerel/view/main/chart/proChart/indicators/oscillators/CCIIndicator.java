/*
 * Holds the user-editable settings of the Commodity Channel Index and turns them into a renderer
 * config. The constructor seeds four settings: a moving-average choice defaulting to SIMPLE, a
 * price source defaulting to close, and upper and lower levels of 100 and -100. createNewToolCore
 * makes a new CommodityChannelIndex and runs importSettings on it. importSettings copies each
 * setting onto that object before passing it on to BaseIndicator. A config built earlier keeps the
 * primitive values copied into it, so later setter calls only affect configs built after them.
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
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.CommodityChannelIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CCIIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  /**
   * The selection is stored as an AverageType key rather than an ordinal, and importSettings maps
   * it back with AverageType.Companion.fromKey.
   */
  private EnumValue movingAverageType;
  /**
   * The selection is stored as a PriceSource ordinal, and importSettings decodes it with
   * fromOrdinal, so the stored value must always be a valid ordinal of that enum.
   */
  private EnumValue priceType;
  private NumberMinMax upperValue;
  private NumberMinMax lowerValue;
  
  public CCIIndicator()
  {
    this(false, 1, null);
  }
  
  public CCIIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.CCI;
    this.type = EIndicatorType.OSCILATORS;
    // The default is SIMPLE's key. The option list holds every AverageType's toString in the
    // enum's declaration order. The ArrayList is sized exactly to the enum, so it never grows
    // while being filled.
    int simpleKey = AverageType.SIMPLE.getKey();
    AverageType[] averageTypes = AverageType.values();
    Collection averageTypeNames = (Collection)new ArrayList(averageTypes.length);
    int averageTypeCount = averageTypes.length;
    
    int averageIndex = 0;
    while (averageIndex < averageTypeCount)
    {
      averageTypeNames.add(averageTypes[averageIndex].toString());
      averageIndex += 1;
    }
    List averageTypeList = (List)averageTypeNames;
    SettingType averageSettingType = SettingType.TYPE_OF_MOV_AVG;
    this.movingAverageType = new EnumValue(simpleKey, averageSettingType, averageTypeList);
    // Price options are built the same way. Because values() runs in ordinal order, list index i
    // names the source with ordinal i, and close's ordinal is the default.
    int closeOrdinal = PriceSource.close.ordinal();
    PriceSource[] priceSources = PriceSource.values();
    Collection priceSourceNames = (Collection)new ArrayList(priceSources.length);
    int priceSourceCount = priceSources.length;
    int priceIndex = 0;
    while (priceIndex < priceSourceCount)
    {
      priceSourceNames.add(priceSources[priceIndex].toString());
      priceIndex += 1;
    }
    List priceSourceList = (List)priceSourceNames;
    SettingType priceSettingType = SettingType.DATA_TYPE;
    this.priceType = new EnumValue(closeOrdinal, priceSettingType, priceSourceList);
    // Both bounds are ±Double.MAX_VALUE, so the level is effectively unrestricted. Only the
    // defaults, 100 here and -100 below, differ.
    this.upperValue = new NumberMinMax((Number)Double.valueOf(100.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
    this.lowerValue = new NumberMinMax((Number)Double.valueOf(-100.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public CCIIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    return importSettings((IndicatorConfig)new CommodityChannelIndex());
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
  
  public final EnumValue getMovingAverageType()
  {
    return this.movingAverageType;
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
    // The cast throws ClassCastException for any other IndicatorConfig, so callers must pass a
    // CommodityChannelIndex, as createNewToolCore does.
    CommodityChannelIndex commodityChannelIndex = (CommodityChannelIndex)core;
    commodityChannelIndex.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
    commodityChannelIndex.setMovingAverageType(AverageType.Companion.fromKey(this.movingAverageType.getValue()));
    // NumberMinMax holds a boxed Number, and doubleValue unboxes it. With defaults, the renderer
    // receives 100.0 here and -100.0 on the next line.
    commodityChannelIndex.setUpperValue(this.upperValue.getValue().doubleValue());
    commodityChannelIndex.setLowerValue(this.lowerValue.getValue().doubleValue());
    // The CCI-specific fields are written first. The same core then goes to BaseIndicator's
    // importSettings, and its result is what this method returns.
    return super.importSettings(core);
  }
  
  public final void setLowerValue(NumberMinMax lowerValue)
  {
    // A null argument throws here, so the field is never left null.
    Intrinsics.checkNotNullParameter(lowerValue, "<set-?>");
    this.lowerValue = lowerValue;
  }
  
  public final void setMovingAverageType(EnumValue movingAverageType)
  {
    Intrinsics.checkNotNullParameter(movingAverageType, "<set-?>");
    this.movingAverageType = movingAverageType;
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
