/*
 * Elliott impulse wave cache whose minimum and maximum point counts are both 6. Code that respects
 * both bounds therefore accepts exactly six anchor points, with nothing else changed from the base
 * class.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class ElliottImpulseWaveDataCacheTool extends BaseElliottWaveDataCacheTool {
  public ElliottImpulseWaveDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
  }

  @Override
  public int getMaxPointCount() {
    return 6;
  }

  @Override
  public int getMinPointsCount() {
    return 6;
  }
}
