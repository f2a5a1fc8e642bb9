/*
 * Builds the paint for one dash-style menu option from the theme's menu content colour, the
 * WIDTH_1 width and the dash style given at construction.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class DashStyleDefault(
    private val chart: ChartBase,
    private val dashStyle: LineStyle
) : () -> PaintConfig {
    override fun invoke(): PaintConfig {
        // The hard cast throws ClassCastException unless the chart is a ProChart.
        val color = (chart as ProChart).context.resolveAttributeData(
            R.attr.color_drawing_menu_content_color
        )
        return PaintConfig(
            color,
            LineWidth.WIDTH_1.dpWidth,
            dashStyle, false, null, null, null, 120, null
        )
    }
}
