/*
 * Draws a straight line between two screen points, extended according to the drawing's ray type,
 * and labels it with its angle in whole degrees near its left end. The label is drawn first and
 * only when the two points differ, then the line, then super.draw on top.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.util.SizeF
import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.round

class LineToolView(core: Drawing) : ToolView(core) {
    override fun draw(canvas: Canvas, chartViewport: ChartViewport) {
        // Identical points skip the label, since their angle would come from 0/0.
        if (screenPoints[0][0] != screenPoints[1][0] || screenPoints[0][1] != screenPoints[1][1]) {
            val angleRect = SizeF(0f, 0f)
            val rect = angleRect

            // Screen y is used as is. Example: P0=(0,100) and P1=(100,0) give atan(100/-100) =
            // -45º, while equal x with different y divides by zero, giving ±Infinity and a ±90º
            // label.
            val angle =
                atan((screenPoints[0][1] - screenPoints[1][1]) / (screenPoints[0][0] - screenPoints[1][0])) * 180 / PI
            // round rounds half to even. -0.0 is folded to 0.0 so the label never shows "-0.0º".
            val angleNice = round(angle).let {
                if (it == -0.0) {
                    0.0
                } else {
                    it
                }
            }.toString() + "º"
            // The label's x sits 10 px left of the leftmost point, and its y is taken from that
            // same point; both are then moved up and left by half of penHalo.strokeWidth2.
            val result = Math.min(
                screenPoints[0][0],
                screenPoints[1][0]
            ) - rect.width - 10

            val start =
                PointF(
                    (result - penHalo.strokeWidth2.div(2)).toFloat(),
                    ((if (screenPoints[0][0] < screenPoints[1][0]) screenPoints[0][1] else screenPoints[1][1]) - penHalo.strokeWidth2.div(2)).toFloat()
                )
            canvas.drawLabel(
                StringPlateData(),
                angleNice,
                start,
                textPen.color,
                textPen.textSize ?: 0f,
                plateBackgroundPen.color
            )


        }
        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            core.rayType,
            pen,
            penRay
        )
        super.draw(canvas, chartViewport)

    }
}
