/*
 * Fibonacci expansion cache needing exactly three points, since its minimum and maximum are both
 * 3. It keeps the inherited PRICE_PERCENT format and seeds the levels 61.8, 100.0 and 161.8.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class FibonacciExpansionDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciExpansionDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    initFibLines(CollectionsKt.mutableListOf(new Double[]{61.8, 100.0, 161.8}));
  }

  @Override
  public int getMaxPointCount() {
    return 3;
  }

  @Override
  public int getMinPointsCount() {
    return 3;
  }
}
