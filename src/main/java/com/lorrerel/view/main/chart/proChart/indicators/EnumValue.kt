/*
 * Pairs a SettingType with an Int value and a mutable list of strings.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.utils.panel.SettingType

data class EnumValue(
        var value:Int = 0,
        var indicatorStringRes:SettingType,
        var listItem: MutableList<String> = mutableListOf()
)
