/*
 * Five ray modes; ordinals follow declaration order, starting at NO_RAY.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

public enum RayType {
    NO_RAY,
    DOUBLE_RAY,
    LEFT_RAY,
    RIGHT_RAY,
    RAY
}
