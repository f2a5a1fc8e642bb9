/*
 * Fibonacci retracement cache needing exactly two points, since its minimum and maximum are both
 * 2. It keeps PRICE_PERCENT and seeds eleven ascending levels, from 0.0 through 423.6, each with
 * default line settings.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class FibonacciRetracementDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciRetracementDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    initFibLines(CollectionsKt.mutableListOf(new Double[]{0.0, 23.6, 38.2, 50.0, 61.8, 78.6, 100.0, 138.2, 161.8, 261.8, 423.6}));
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
