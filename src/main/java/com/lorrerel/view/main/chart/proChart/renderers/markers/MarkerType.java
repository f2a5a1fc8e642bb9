/*
 * Lists the three kinds of chart marker: alert, position, order.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

public enum MarkerType {

    ALERT,

    POSITION,

    ORDER;

    private MarkerType() {
    }
}
