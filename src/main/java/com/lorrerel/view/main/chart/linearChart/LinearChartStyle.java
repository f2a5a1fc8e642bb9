/*
 * Lists the three drawing styles a linear chart can take.
 */
package com.lorrerel.view.main.chart.linearChart;

public enum LinearChartStyle {
    DOT_LINE,
    INNER_BARS,
    LINEAR_CHART
}
