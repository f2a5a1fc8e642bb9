/*
 * Pairs a date with a SettingType; both fields stay mutable.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.utils.panel.SettingType
import java.util.Date

data class IndicatorTime(
    var date: Date,
    var indicatorStringRes: SettingType
)
