/*
 * Draws a Fibonacci fan: a trend line between two anchors plus, for each level, a ray from the
 * first anchor through a point on the vertical at the second anchor, cut at the plot edges and
 * labelled with the level. drawFib stores each ray's end point on its level. isSelectCheck tests
 * the segment from the first anchor to that stored end, so drawing must run before hit-testing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDrawingBase
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciFans
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

internal open class FibonacciFansToolView(core: Drawing) : BaseFibonacciToolView(core) {
    override fun drawFib(
        canvas: Canvas,
        ww: ChartViewport,
        isSelect: Boolean
    ) {
        // Returns without drawing when the core is not FibonacciFans.
        val coreDrawing = this.core as? FibonacciFans ?: return
        val levels = coreDrawing.levels
        val plotRect = ww.plotRect

        var x1 = this.screenPoints.getPoint(0).getValue(0).toFloat()
        var y1 = this.screenPoints.getPoint(0).getValue(1).toFloat()

        var x2 = this.screenPoints.getPoint(1).getValue(0).toFloat()
        var y2 = this.screenPoints.getPoint(1).getValue(1).toFloat()

        ToolView.drawLineWithRay(
            canvas, ww,
            x1, y1, x2, y2, this.core.rayType, penGeneratix
        )


        for (item in levels) {
            val paints = getFibLineStyle(isSelect, item)

            // Each level's ray passes through (x2, y) on the vertical through the second anchor.
            // Example: y1 = 100, y2 = 300 and level 38.2 give y = 100 + 200 * 0.618 = 223.6.
            var y = (y1 + (y2 - y1) * (100 - item.level) / 100).toFloat()
            val value = " ${item.level}"

            // Gives the x where the ray through (x1, y1) and (x2, y) reaches y = plot height when
            // it heads down, or y = 0 when it heads up.
            var newX2 = if (y1 <= y) {
                (plotRect.height() - y) / (y - y1) * (x2 - x1) + x2
            } else {
                (0 - y) / (y - y1) * (x2 - x1) + x2
            }

            // Gives the y where the same ray reaches the plot's right edge when it points right,
            // or x = 0 otherwise.
            var newY2 = (y - y1) * ((if (x2 > x1) plotRect.right else 0f) - x2) / (x2 - x1) + y

            // A 0/0 division leaves NaN and the level is skipped; a nonzero value over zero gives
            // an infinity instead, which the clamps below pull to an edge.
            if (newX2.isNaN() || newY2.isNaN()) continue

            // Each coordinate is clamped to the plot on its own; an anchor past the right edge
            // pins the end to the right and bottom, and an anchor left of 0 pins y to the top.
            newX2 = if (newX2 > plotRect.right || x1 > plotRect.right) {
                plotRect.right
            } else if (newX2 < plotRect.left) {
                plotRect.left
            } else {
                newX2
            }

            newY2 = if (newY2 > plotRect.bottom || x1 > plotRect.right) {
                plotRect.bottom
            } else if (newY2 < plotRect.top || x1 < 0) {
                plotRect.top
            } else {
                newY2
            }

             ToolView.drawLineWithRay(
                canvas, ww,
                 x1, y1, newX2, newY2,
                this.core.rayType, paints.pen, penRay, isSelect, penHalo
            )
            // This saved end point is the second point isSelectCheck uses for the level.
            item.setScreenPoints(
                PointValues(listOf(newX2.toDouble(), newY2.toDouble()))
            )

            // Draw text on the right side of the end point
            drawFibonacciText(
                canvas, ww, value,
                newX2, plotRect.right, newY2, textColor = paints.levelColor
            )
        }
    }


    /**
     * Hit-tests every level ray from the first anchor to the end point stored by the last drawFib,
     * then falls back to the inherited check.
     */
    override fun isSelectCheck(
        x: Float,
        y: Float,
        screenRect: RectF
    ): Boolean {
        val list = (core as? FibonacciDrawingBase)?.levels ?: return false

        for (item in list) {
            if (isSelectedLineWithRay(
                    PointF(
                        this.screenPoints.getPoint(0).getValue(0).toFloat(),
                        this.screenPoints.getPoint(0).getValue(1).toFloat(),
                    ),
                    PointF(
                        item.screenPoints.getValue(0).toFloat(),
                        item.screenPoints.getValue(1).toFloat()
                    ), screenRect, x, y
                )
            )
                return true
        }

        return super.isSelectCheck(x, y, screenRect)
    }

}
