/*
 * Holds a color and an optional number for a SettingType.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.utils.panel.SettingType

data class IndicatorBackground(
        var indicatorStringRes:SettingType,
        var number: Int?,
        var color:Int
)
