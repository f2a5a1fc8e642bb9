/*
 * Describes styling for a pair of data sources, an upper and a lower, giving each its own pen and
 * pairing them with two backgrounds and a time shift.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle

data class IndicatorInterLine(
        var type:RenderStyle = RenderStyle.SIMPLE,
        var dataSourceUpperIndex:Int,
        var dataSourceLowerIndex:Int,
        var upperPen: IndicatorPen,
        var lowerPen: IndicatorPen,
        var background1:IndicatorBackground,
        var background2:IndicatorBackground,
        var timeShift: NumberMinMax
)
