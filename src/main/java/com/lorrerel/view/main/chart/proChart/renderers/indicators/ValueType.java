/*
 * Names the two numeric kinds a value can take, integer and double.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

public enum ValueType {
    INT,
    DOUBLE
}
