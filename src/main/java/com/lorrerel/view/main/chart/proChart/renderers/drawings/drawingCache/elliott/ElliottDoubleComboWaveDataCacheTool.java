/*
 * Elliott double combo wave cache whose minimum and maximum point counts are both 4. Code that
 * respects both bounds therefore accepts exactly four anchor points, with nothing else changed
 * from the base class.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class ElliottDoubleComboWaveDataCacheTool extends BaseElliottWaveDataCacheTool {
  public ElliottDoubleComboWaveDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
  }

  @Override
  public int getMaxPointCount() {
    return 4;
  }

  @Override
  public int getMinPointsCount() {
    return 4;
  }
}
