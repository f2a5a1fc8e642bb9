/*
 * Common parent of the Elliott wave caches; it adds nothing to DataCacheTool and only passes the
 * tool type and price scale id to it, checking the type for null after that super call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public class BaseElliottWaveDataCacheTool extends DataCacheTool {
  public BaseElliottWaveDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
  }
}
