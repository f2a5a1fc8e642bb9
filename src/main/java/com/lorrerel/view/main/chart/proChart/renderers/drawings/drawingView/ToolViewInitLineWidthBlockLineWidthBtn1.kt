/*
 * Builds the pen for the line-width menu button. It pairs the themed drawing-menu content color
 * with the tool pen's strokeWidth2, which is read fresh on each invoke.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.main.chart.ChartBase

internal class ToolViewInitLineWidthBlockLineWidthBtn1(
    private val chartBase: ChartBase,
    private val toolView: ToolView
) : () -> PaintConfig {

    override fun invoke(): PaintConfig {
        return PaintConfig(
            chartBase.context.resolveAttributeData(R.attr.color_drawing_menu_content_color),
            toolView.pen.strokeWidth2
        )
    }
}
