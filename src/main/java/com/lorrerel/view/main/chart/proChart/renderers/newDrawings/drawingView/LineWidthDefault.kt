/*
 * Builds the paint for one line-width menu option from the theme's menu content colour and the
 * width given at construction, with no dash style.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class LineWidthDefault(
    private val chart: ChartBase,
    private val width: LineWidth
) : () -> PaintConfig {
    override fun invoke(): PaintConfig {
        // The hard cast throws ClassCastException unless the chart is a ProChart.
        val color = (chart as ProChart).context.resolveAttributeData(
            R.attr.color_drawing_menu_content_color
        )
        return PaintConfig(color, width.dpWidth, null, false, null, null, null, 124, null)
    }
}
