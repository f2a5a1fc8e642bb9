/*
 * Supplies the legend entries for a linear chart, each one a text with a color.
 */
package com.lorrerel.view.main.chart.linearChart;

import java.util.List;

public interface LegendProvider {
    List<LinearChartLegend> getLegends();
}
