/*
 * Builds the preview pen for one line-width option. It combines the themed drawing-menu content
 * color with the captured width's dp value; no dash style is passed.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitLineWidthBlock2(
    private val chartBase: ChartBase,
    private val width: LineWidth
) : () -> PaintConfig {

    override fun invoke(): PaintConfig {
        // The hard cast throws ClassCastException when chartBase is not a ProChart, although only
        // its context is read.
        return PaintConfig(
            (chartBase as ProChart).context.resolveAttributeData(R.attr.color_drawing_menu_content_color),
            width.dpWidth
        )
    }
}
