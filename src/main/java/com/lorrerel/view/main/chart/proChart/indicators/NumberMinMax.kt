/*
 * Holds a number with its minimum, maximum and a SettingType. It also records whether the number
 * is an integer or a double.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.utils.panel.SettingType

data class NumberMinMax @JvmOverloads constructor(
    var value: Number,
    var minValue: Number,
    var maxValue: Number,
    var indicatorStringRes: SettingType,
    var numberType: NumberType = NumberType.INT
) {
    /**
     * An Int or Double value overrides the numberType argument, so 2.5 always gives DOUBLE; other
     * Number types keep the argument or INT.
     */
    init {
        when (value) {
            is Int -> numberType = NumberType.INT
            is Double -> numberType = NumberType.DOUBLE
        }
    }
}
