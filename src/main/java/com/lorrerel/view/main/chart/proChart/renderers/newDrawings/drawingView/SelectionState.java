/*
 * Lists two selection states, NONE and SELECTED. Selection starts in NONE.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView;

public enum SelectionState {

    NONE,

    SELECTED,

}
