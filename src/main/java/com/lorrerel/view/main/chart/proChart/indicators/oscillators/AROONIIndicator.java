/*
 * Describes the Aroon oscillator as a chart indicator. The constructors fix its identity as
 * EIndicator.AROON in the OSCILATORS group. createNewToolCore builds a fresh Aroon renderer config
 * and passes it through importSettings. No importSettings override is present here, so the
 * inherited BaseIndicator version fills the config.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Aroon;

public final class AROONIIndicator
  extends BaseIndicator
{
  private final transient boolean needInit;
  private final EIndicator mIndicator;
  private EIndicatorType type;
  
  /**
   * Passes mask 1, so needInit ends up false.
   */
  public AROONIIndicator()
  {
    this(false, 1, null);
  }
  
  public AROONIIndicator(boolean needInit)
  {
    this.needInit = needInit;
    this.mIndicator = EIndicator.AROON;
    this.type = EIndicatorType.OSCILATORS;
  }
  
  // Bit 0 of mask set means needInit takes its default (false)
  public AROONIIndicator(boolean needInit, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : needInit);
  }
  
  @Override
  public IndicatorConfig createNewToolCore()
  {
    // Each call creates its own Aroon object and returns whatever importSettings gives back for
    // it.
    return importSettings((IndicatorConfig)new Aroon());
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
    // A null argument makes this check throw before the field is replaced.
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }
}
