/*
 * Loads the fill-colour menu icon from the chart's context; the result is null if AppCompat cannot
 * resolve the drawable resource.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.lorrerel.cfitradex.R
import com.lorrerel.view.main.chart.ChartBase

internal class FillColorIcon(
    private val chart: ChartBase
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_fill)
    }
}
