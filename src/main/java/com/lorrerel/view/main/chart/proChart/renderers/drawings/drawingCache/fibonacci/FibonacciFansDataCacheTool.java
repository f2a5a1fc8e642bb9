package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import c.a.CollectionsKt;
import c.f.b.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class FibonacciFansDataCacheTool extends BaseFibonacciDataCacheTool {
  public FibonacciFansDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.e(toolType, "toolType");
    // Three levels for a two-point drawing. Values stay as written, so 38.2 is stored as 38.2.
    initFibLines(CollectionsKt.c(new Double[]{38.2, 50.0, 61.8}));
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
