/*
 * Period options for a view state, with NONE as the unset default.
 */
package com.lorrerel.view.main.chart.proChart.model;

public enum Period {
    NONE,
    DAY,
    MONTH,
    YEAR
}
