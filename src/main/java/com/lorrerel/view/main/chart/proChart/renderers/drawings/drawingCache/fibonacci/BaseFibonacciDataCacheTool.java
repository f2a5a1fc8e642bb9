/*
 * Holds the per-level settings and the value format shared by the Fibonacci drawing caches.
 * Subclass constructors pass their default levels to initFibLines, which builds one
 * FibonacciLevelOptions per value in the given order. The format starts as PRICE_PERCENT, and a
 * subclass may replace it after the super call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat;

import java.util.ArrayList;
import java.util.List;

public class BaseFibonacciDataCacheTool extends DataCacheTool {
  /**
   * The getter returns this same list instance, so edits made through it change the cache
   * directly.
   */
  private List<FibonacciLevelOptions> levelsOptions = (List)(new ArrayList());
  private FibonacciDataFormat dataFormat;

  public final List<FibonacciLevelOptions> getLevelsOptions() {
    return this.levelsOptions;
  }

  public final void setLevelsOptions(List<FibonacciLevelOptions> levelsOptions) {
    Intrinsics.checkNotNullParameter(levelsOptions, "<set-?>");
    this.levelsOptions = levelsOptions;
  }

  public final FibonacciDataFormat getDataFormat() {
    return this.dataFormat;
  }

  public final void setDataFormat(FibonacciDataFormat dataFormat) {
    Intrinsics.checkNotNullParameter(dataFormat, "<set-?>");
    this.dataFormat = dataFormat;
  }

  public final void initFibLines(List<Double> lines) {
    Intrinsics.checkNotNullParameter(lines, "lines");
    // Clearing first makes each call a full replacement, so repeated calls never stack duplicate
    // levels, and an empty input leaves no levels at all.
    levelsOptions.clear();
    for (Number line : lines) {
      double value = line.doubleValue();

      levelsOptions.add(new FibonacciLevelOptions(value));
    }

  }

  public BaseFibonacciDataCacheTool(EDrawing toolType, int priceScaleId) {
    super(toolType, priceScaleId);

    Intrinsics.checkNotNullParameter(toolType, "toolType");
    dataFormat = FibonacciDataFormat.PRICE_PERCENT;
  }
}
