/*
 * Lists three movement modes, ALL, ONLY_X and ONLY_Y. Nothing here applies them.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView;

public enum MovingType {
    ALL,
    ONLY_X,
    ONLY_Y
}
