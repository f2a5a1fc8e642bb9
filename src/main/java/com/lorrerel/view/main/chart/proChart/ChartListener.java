/*
 * Callbacks a chart uses for refresh, close and bar open-state changes.
 */
package com.lorrerel.view.main.chart.proChart;

public interface ChartListener {
   void onRefresh();

   void onClose();

   void onStateChanged(ChartBarCache bar, boolean open);
}
