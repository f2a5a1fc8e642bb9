/*
 * Draws a two-point trend line with its ray extension. When the cache's showAngle is set, it also
 * draws a label with the line's angle in whole degrees, placed left of the leftmost point. If the
 * cache is not a LineDataCacheTool the method returns before drawing anything, including the base
 * class draw.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.util.SizeF
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.LineDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.LineDrawing
import kotlin.math.atan
import kotlin.math.min

class LineToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {

    override fun createNewToolCore(): Drawing {
        return LineDrawing().importSettings()
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {

        val dt = dataCacheTool as? LineDataCacheTool ?: return

        if (dt.showAngle) {
            // Coincident points have no direction, so no angle label is drawn for them.
            if (screenPoints[0][0] != screenPoints[1][0] || screenPoints[0][1] != screenPoints[1][1]) {
                val textSize = SizeF(0f, 0f)
                // atan of Δy/Δx lies in -90..90 degrees. For example, points (0,0) and (100,100)
                // give atan(1), which is 45. A vertical line divides by zero, giving ±Infinity,
                // and shows ±90. rint rounds to the nearest degree, and -0.0 becomes 0.0 so the
                // label never reads "-0.0º".
                val angleValue =
                    Math.rint(atan((screenPoints[0][1] - screenPoints[1][1]) / (screenPoints[0][0] - screenPoints[1][0])) * 180 / Math.PI)
                        .let { if (it == -0.0) 0.0 else it }

                // The label sits 10 px plus half the halo stroke left of the smaller x. It takes
                // point 0's y when point 0 is strictly left of point 1, otherwise point 1's y.
                val labelPoint = PointF(
                    (min(
                        screenPoints[0][0],
                        screenPoints[1][0]
                    ) - textSize.width - 10 - penHalo.strokeWidth / 2).toFloat(),
                    ((if (screenPoints[0][0] < screenPoints[1][0]) screenPoints[0][1] else screenPoints[1][1]) - penHalo.strokeWidth / 2).toFloat()
                )
                canvas.drawLabel(
                    StringPlateData(),
                    "${angleValue}º",
                    labelPoint,
                    textPen.color,
                    textPen.textSize ?: 0F,
                    plateBackgroundPen.color,
                )
            }
        }

        drawLineWithRay(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            dataCacheTool.rayType,
            pen,
            penRay
        )
        super.draw(canvas, ww)
    }
}
