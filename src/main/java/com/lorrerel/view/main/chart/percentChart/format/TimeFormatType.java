/*
 * Date label granularity: DAY shows day, month and year, MONTH only month and year.
 */
package com.lorrerel.view.main.chart.percentChart.format;

public enum TimeFormatType {
   DAY,
   MONTH
}
