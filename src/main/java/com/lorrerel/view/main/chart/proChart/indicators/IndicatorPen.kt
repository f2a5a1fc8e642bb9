/*
 * Holds a line's color, width and dash style, and turns them into an Android stroke Paint.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import android.graphics.Paint
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.utils.panel.SettingType

data class IndicatorPen(
        var indicatorStringRes:SettingType,
        var number: Int? = null,
        var color: Int,
        var lineWidth: LineWidth,
        var dashStyle: LineStyle
) {
    /**
     * Each call builds a new Paint, and the dash pattern is given the same dpWidth used as the
     * stroke width.
     */
    fun getPaint() = Paint().also {
      it.color = color
        it.style = Paint.Style.STROKE
        it.strokeWidth = lineWidth.dpWidth
        it.pathEffect = dashStyle.getPattern(lineWidth.dpWidth)

    }
}
