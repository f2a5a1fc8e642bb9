/*
 * Fibonacci phi channel cache needing exactly three points, since its minimum and maximum are both
 * 3. It swaps the inherited PRICE_PERCENT format for PERCENT and seeds seven ascending levels,
 * from 0.0 up to 6.85.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat;

public final class FibonacciPhiChannelDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciPhiChannelDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    setDataFormat(FibonacciDataFormat.PERCENT);
    // setDataFormat and initFibLines write separate fields, so their order here does not matter.
    // initFibLines discards the empty list that the base class started with.
    initFibLines((CollectionsKt.mutableListOf(new Double[]{0.0, 0.61, 1.0, 1.61, 2.61, 4.23, 6.85})));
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
