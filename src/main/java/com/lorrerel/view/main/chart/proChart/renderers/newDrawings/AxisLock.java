/*
 * Three-valued choice between ALL, X and Y, with no further behavior.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

public enum AxisLock {
    ALL,
    X,
    Y;
}
