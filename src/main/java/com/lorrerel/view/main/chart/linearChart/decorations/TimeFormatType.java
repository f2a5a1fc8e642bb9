/*
 * Selects which date pattern the linear chart's time axis uses.
 */
package com.lorrerel.view.main.chart.linearChart.decorations;

public enum TimeFormatType {
    DAY,
    MONTH
}
