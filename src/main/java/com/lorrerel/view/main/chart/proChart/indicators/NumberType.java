/*
 * Distinguishes integer numbers from double-precision ones.
 */
package com.lorrerel.view.main.chart.proChart.indicators;

public enum NumberType {
    INT,
    DOUBLE
}
