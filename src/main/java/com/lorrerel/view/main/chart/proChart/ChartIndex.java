/*
 * Nine constants naming bar fields, from time through tick count.
 */
package com.lorrerel.view.main.chart.proChart;

public enum ChartIndex {
   TIME_INDEX,
   OPEN_INDEX,
   CLOSE_INDEX,
   HIGH_INDEX,
   LOW_INDEX,
   VOLUME_INDEX,
   VOLUME_ASK_INDEX,
   TIME_CLOSE_INDEX,
   TICKS_INDEX
}
