/*
 * Builds the paint for the dash-style menu button from the theme's menu content colour, the
 * WIDTH_1 width and the dash style of the view's pen.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase

internal class DashStyleButton(
    private val chart: ChartBase,
    private val view: ToolView
) : () -> PaintConfig {
    override fun invoke(): PaintConfig {
        val color = chart.context.resolveAttributeData(R.attr.color_drawing_menu_content_color)
        // Colour and width never depend on the tool.
        return PaintConfig(color, LineWidth.WIDTH_1.dpWidth, view.pen.dashStyle, false, null, null, null, 120, null)
    }
}
