/*
 * Two states; Selection starts at NONE and clearSelection returns to it.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView;

public enum SelectionState {
    NONE,
    SELECTED
}
