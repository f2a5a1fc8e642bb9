/*
 * Three axis constraints for a move: both axes, x only, or y only.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView;

public enum MovingType {
    ALL,
    ONLY_X,
    ONLY_Y
}
