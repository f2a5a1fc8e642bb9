/*
 * Groups upper and lower NumberMinMax bounds with a pen for each and a shared background.
 */
package com.lorrerel.view.main.chart.proChart.indicators

data class IndicatorRange (
    var upperValue: NumberMinMax,
    var lowerValue: NumberMinMax,
    var upperPen: IndicatorPen,
    var lowerPen: IndicatorPen,
    var background: IndicatorBackground
)
