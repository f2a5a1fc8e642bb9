/*
 * Why a history load was requested; CURRENT keeps the stored reason.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

public enum LoadReason {
    DRAGGING,
    EMPTY_SPACE,
    CURRENT
}
