/*
 * Builds the pen for the dash-style menu button itself. It takes the tool's current dash style,
 * the WIDTH_1 width and the themed drawing-menu content color.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase

internal class ToolViewInitDashStyleBlockDashStyleBtn1(
    private val chartBase: ChartBase,
    private val toolView: ToolView
) : () -> PaintConfig {

    override fun invoke(): PaintConfig {
        // toolView.pen is read on every invoke, so a later call reflects any dash-style change
        // made on the tool since the last one.
        return PaintConfig(
            chartBase.context.resolveAttributeData(R.attr.color_drawing_menu_content_color),
            LineWidth.WIDTH_1.dpWidth,
            toolView.pen.dashStyle
        )
    }
}
