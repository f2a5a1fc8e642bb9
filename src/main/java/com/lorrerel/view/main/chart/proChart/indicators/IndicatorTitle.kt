/*
 * Holds one immutable integer title id; equality compares only it.
 */
package com.lorrerel.view.main.chart.proChart.indicators

data class IndicatorTitle(val titleResID: Int)
