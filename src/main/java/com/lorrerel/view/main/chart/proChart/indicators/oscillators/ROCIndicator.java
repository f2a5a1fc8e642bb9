/*
 * Describes the Rate of Change oscillator as a chart indicator with no settings of its own beyond
 * its identity (EIndicator.ROC) and its group (OSCILATORS). createNewToolCore creates a
 * RateOfChange config and relies on the inherited importSettings to fill it.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RateOfChange;

public final class ROCIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  
  public ROCIndicator()
  {
    // Passes mask 1, so needInit defaults to false.
    this(false, 1, null);
  }
  
  public ROCIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.ROC;
    this.type = EIndicatorType.OSCILATORS;
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public ROCIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // No override exists here, so BaseIndicator's importSettings decides the returned config.
    return importSettings((IndicatorConfig)new RateOfChange());
  }
  
  @Override
  public EIndicator getMIndicator()
  {
    return this.mIndicator;
  }
  
  public final EIndicatorType getType()
  {
    return this.type;
  }
  
  public final void setType(EIndicatorType type)
  {
    // A null argument throws here before the field is replaced.
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }
}
