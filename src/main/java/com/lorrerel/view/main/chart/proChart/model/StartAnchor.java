/*
 * Where the chart's start is anchored: screen, data, or day.
 */
package com.lorrerel.view.main.chart.proChart.model;

public enum StartAnchor
{
    BEGIN_OF_SCREEN,
    BEGIN_OF_DATA,
    BEGIN_OF_DAY
}
