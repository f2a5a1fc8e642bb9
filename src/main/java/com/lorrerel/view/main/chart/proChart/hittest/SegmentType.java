/*
 * Segment kinds on the chart's time axis: normal span or weekend.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

public enum SegmentType
{
    NORMAL,
    WEEKEND
}
