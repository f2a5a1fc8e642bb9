/*
 * Price scale modes; getActiveScale maps RELATIVE and LOG to scales.
 */
package com.lorrerel.view.main.chart.proChart.model;

public enum ScaleMode
{
    ABSOLUTE, RELATIVE, LOG
}
