/*
 * Builds the paint for the line-width menu button from the theme's menu content colour and the
 * stroke width of the view's pen, with no dash style.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.main.chart.ChartBase

internal class LineWidthButton(
    private val chart: ChartBase,
    private val view: ToolView
) : () -> PaintConfig {
    override fun invoke(): PaintConfig {
        val color = chart.context.resolveAttributeData(R.attr.color_drawing_menu_content_color)
        return PaintConfig(color, view.pen.strokeWidth, null, false, null, null, null, 124, null)
    }
}
