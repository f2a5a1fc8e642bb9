/*
 * Empty class with no fields or methods.
 */
package com.lorrerel.view.main.chart.proChart.indicators2;

public class IndicatorBase {
}
