/*
 * Loads the line-color menu icon through AppCompatResources using the chart's context. The
 * declared return type lets the result be null.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.lorrerel.cfitradex.R
import com.lorrerel.view.main.chart.ChartBase

internal class ToolViewInitLineColorBlock1(
    private val chartBase: ChartBase
) : () -> Drawable? {

    override fun invoke(): Drawable? {
        return AppCompatResources.getDrawable(chartBase.context, R.drawable.ic_drawing_menu_line_color)
    }

}
