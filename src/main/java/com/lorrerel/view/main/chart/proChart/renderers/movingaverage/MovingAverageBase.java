/*
 * Abstract base for the moving-average indicator settings. It adds a single Gson-serialized
 * option, the price source, which defaults to PriceSource.close under the JSON key priceType.
 */
package com.lorrerel.view.main.chart.proChart.renderers.movingaverage;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public abstract class MovingAverageBase
  extends IndicatorConfig
{
  @SerializedName("priceType")
  private PriceSource priceType = PriceSource.close;
  
  public final void setPriceType(PriceSource paramPriceSource)
  {
    // The Kotlin runtime check throws on null before the assignment, so this setter can never
    // store null.
    Intrinsics.checkNotNullParameter(paramPriceSource, "<set-?>");priceType=paramPriceSource;
  }
  
  public final PriceSource getPriceType()
  {
    return priceType;
  }
}
