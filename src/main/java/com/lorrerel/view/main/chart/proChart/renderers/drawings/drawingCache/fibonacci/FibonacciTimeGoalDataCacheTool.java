/*
 * Fibonacci time goal cache needing exactly two points, since its minimum and maximum are both 2.
 * It switches the format to PERCENT and seeds six ascending levels, from 61.8 to 685.4.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat;

public final class FibonacciTimeGoalDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciTimeGoalDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    // This call touches only the format field, so it has the same effect before or after
    // initFibLines.
    setDataFormat(FibonacciDataFormat.PERCENT);
    initFibLines(CollectionsKt.mutableListOf(new Double[]{61.8, 100.0, 161.8, 261.8, 423.6, 685.4}));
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
