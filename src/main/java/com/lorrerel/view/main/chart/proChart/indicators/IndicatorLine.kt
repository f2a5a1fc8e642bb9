/*
 * Configures one plotted data source with its pen, time shift and histogram flag.
 */
package com.lorrerel.view.main.chart.proChart.indicators

data class IndicatorLine(
        var dataSourceIndex:Int,
        var sideSourceIndex: Int? = null,
        var pen: IndicatorPen,
        var timeShift: NumberMinMax,
        var isHistogram:Boolean = false,
        var zeroLine:Double = 0.0

)
