/*
 * Fibonacci fans cache needing exactly two points, since its minimum and maximum are both 2. It
 * keeps the inherited PRICE_PERCENT format and seeds the levels 38.2, 50.0 and 61.8.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class FibonacciFansDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciFansDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    initFibLines(CollectionsKt.mutableListOf(new Double[]{38.2, 50.0, 61.8}));
  }

  @Override
  public int getMaxPointCount() {
    return 2;
  }

  @Override
  public int getMinPointsCount() {
    return 2;
  }
}
