/*
 * Builds the preview pen for one dash-style option. It uses the themed drawing-menu content color,
 * the fixed WIDTH_1 width and the captured dash style, so options differ only by dash.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.cfitradex.R
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitDashStyleBlock2(
    private val chartBase: ChartBase,
    private val dashStyle: LineStyle
) : () -> PaintConfig {

    override fun invoke(): PaintConfig {
        // The hard cast throws ClassCastException when chartBase is not a ProChart, unlike the as?
        // casts used by the sibling dash-style blocks.
        return PaintConfig(
            (chartBase as ProChart).context.resolveAttributeData(R.attr.color_drawing_menu_content_color),
            LineWidth.WIDTH_1.dpWidth,
            dashStyle
        )
    }
}
