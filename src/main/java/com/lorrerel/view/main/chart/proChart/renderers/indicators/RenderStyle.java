/*
 * Declares two style constants, CLOUD and SIMPLE, carrying no fields or behavior.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

public enum RenderStyle {
    CLOUD,
    SIMPLE
}
