/*
 * Holds Relative Strength Index settings and copies them into a RelativeStrengthIndex config. The
 * settings are a moving-average type defaulting to SIMPLE, and upper and lower levels defaulting
 * to 70 and 30. Unlike CCIIndicator, there is no price source setting. createNewToolCore creates
 * the config and fills it through importSettings. importSettings writes the average type and both
 * levels, then passes the config to BaseIndicator's importSettings and returns that result.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RSIIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  /**
   * The stored value is an AverageType key, not an ordinal. importSettings converts it back with
   * fromKey.
   */
  private EnumValue movingAverageType;
  private NumberMinMax upperValue;
  private NumberMinMax lowerValue;
  
  public RSIIndicator()
  {
    this(false, 1, null);
  }
  
  public RSIIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.RSI;
    this.type = EIndicatorType.OSCILATORS;
    // SIMPLE's key is the default. The option list holds every AverageType's toString in
    // declaration order, in an ArrayList presized to the enum's length.
    int simpleKey = AverageType.SIMPLE.getKey();
    AverageType[] averageTypes = AverageType.values();
    Collection averageTypeNames = (Collection)new ArrayList(averageTypes.length);
    int averageTypeCount = averageTypes.length;
    int index = 0;
    while (index < averageTypeCount)
    {
      averageTypeNames.add(averageTypes[index].toString());
      index += 1;
    }
    List averageTypeList = (List)averageTypeNames;
    SettingType settingType = SettingType.TYPE_OF_MOV_AVG;
    this.movingAverageType = new EnumValue(simpleKey, settingType, averageTypeList);
    // The bounds of ±Double.MAX_VALUE leave the level unrestricted. Both levels are positive here,
    // 70 above and 30 below, unlike the negative lower defaults of CCI and CMO.
    this.upperValue = new NumberMinMax((Number)Double.valueOf(70.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
    this.lowerValue = new NumberMinMax((Number)Double.valueOf(30.0), (Number)Double.valueOf(-1.7976931348623157E+308D), (Number)Double.valueOf(1.7976931348623157E+308D), SettingType.VALUE);
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public RSIIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // The override below runs on the new object, so it gets the current average type and levels.
    return importSettings((IndicatorConfig)new RelativeStrengthIndex());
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
    // The cast throws ClassCastException unless core is a RelativeStrengthIndex.
    RelativeStrengthIndex relativeStrengthIndex = (RelativeStrengthIndex)core;
    relativeStrengthIndex.setMovingAverageType(AverageType.Companion.fromKey(this.movingAverageType.getValue()));
    // The boxed Number is unboxed with doubleValue. With defaults, the config receives 70.0 here
    // and 30.0 next.
    relativeStrengthIndex.setUpperValue(this.upperValue.getValue().doubleValue());
    relativeStrengthIndex.setLowerValue(this.lowerValue.getValue().doubleValue());
    // The RSI values are set before the base class processes the same core, whose result is
    // returned.
    return super.importSettings(core);
  }
  
  public final void setLowerValue(NumberMinMax lowerValue)
  {
    Intrinsics.checkNotNullParameter(lowerValue, "<set-?>");
    this.lowerValue = lowerValue;
  }
  
  public final void setMovingAverageType(EnumValue movingAverageType)
  {
    // A null argument throws before the field changes.
    Intrinsics.checkNotNullParameter(movingAverageType, "<set-?>");
    this.movingAverageType = movingAverageType;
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
