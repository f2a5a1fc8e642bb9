/*
 * Draws a Fibonacci fan from two anchor points and turns the cached tool state into a
 * FibonacciFans drawing. drawFib draws the anchor-to-anchor line first. For each level it then
 * casts a line from the first anchor through a point on the vertical at the second anchor's x,
 * clips that line to the plot area, and writes the clipped end back into that level's
 * screenPoints. isSelectCheck hit-tests against those stored ends, so selection follows the most
 * recent draw.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibLineStyle
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciFansDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciFans
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2

internal open class FibonacciFansToolView(dataCacheTool: DataCacheTool) : BaseFibonacciToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing {
        val newTool = FibonacciFans()
        return importSettings(newTool)
    }

    /**
     * Copies every cached level onto the drawing, including the end point stored by the last
     * drawFib, along with the data format. Both casts throw ClassCastException if the cache or the
     * drawing is of another type.
     */
    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        val tool = dataCacheTool as FibonacciFansDataCacheTool
        core as FibonacciFans
        val levels: List<FibonacciLevelOptions> = tool.levelsOptions
        core.levels = levels.map {
            FibonacciLevelOptions2(
                it.level,
                it.useCustom,
                PointValues(it.screenPoints.point),
                it.lineWidth,
                it.lineColor,
                it.color
            )
        }.toMutableList()
        core.dataFormat = tool.dataFormat
        return core
    }

    override fun drawFib(canvas: Canvas, chart: ChartViewport, selected: Boolean) {
        val tool = dataCacheTool as? FibonacciFansDataCacheTool ?: return
        val levelsOptions = tool.levelsOptions
        val rect = chart.plotRect
        // Needs at least two screen points, each with x at index 0 and y at index 1.
        val x1 = screenPoints[0][0].toFloat()
        val y1 = screenPoints[0][1].toFloat()
        val x2 = screenPoints[1][0].toFloat()
        val y2 = screenPoints[1][1].toFloat()

        drawLineWithRay(canvas, chart, x1, y1, x2, y2, dataCacheTool.rayType, penGeneratix)

        levelsOptions.forEach {
            val fibLineStyle: FibLineStyle = getFibLineStyle(selected, it)
            // Example: y1 = 100, y2 = 300, level 40 gives y3 = 100 + 200 * 60 / 100 = 220.
            val y3 = (y1 + (y2 - y1) * (100 - it.level) / 100.0).toFloat()
            val fibText = " ${it.level}"
            val y4 = 0.0f
            // Points where the level ray reaches the bottom/top edge and the side edge of the plot area
            val x3: Float = if (y1 <= y3) {
                (rect.height() - y3) / (y3 - y1) * (x2 - x1) + x2
            } else {
                (y4 - y3) / (y3 - y1) * (x2 - x1) + x2
            }
            // x4 is the right edge when the fan opens to the right, else 0, and y5 is the level
            // line's height at x4. For example, y1 = 100, y3 = 220, x1 = 0, x2 = 100 and x4 = 400
            // give y5 = 220 + 300 * 120 / 100 = 580. With a plot height of 500, x3 = 280 / 120 *
            // 100 + 100 ≈ 333.
            val x4 = if (x2 > x1) rect.right else y4
            val y5: Float = y3 + (x4 - x2) * (y3 - y1) / (x2 - x1)

            // Only 0/0 gives NaN, for example x2 == x1 together with y3 == y1. A zero denominator
            // with a nonzero numerator gives an infinity instead, which the clamps below turn into
            // a plot edge.
            if (!x3.isNaN() && !y5.isNaN()) {

                // Clamps the end into the plot's horizontal range, so x3 = 333 with right = 300
                // becomes 300. A first anchor past the right edge also forces the right edge.
                val x5 = when {
                    x3 > rect.right || x1 > rect.right -> rect.right
                    x3 < rect.left -> rect.left
                    else -> x3
                }

                // Clamps the height the same way. A first anchor past the right edge pins the end
                // to the bottom, and one left of x = 0 pins it to the top.
                val y6 = when {
                    y5 > rect.bottom || x1 > rect.right -> rect.bottom
                    y5 < rect.top || x1 < y4 -> rect.top
                    else -> y5
                }

                drawLineWithRay(
                        canvas,
                        chart,
                        x1, y1, x5, y6,
                        dataCacheTool.rayType,
                        fibLineStyle.pen,
                        penRay,
                        selected,
                        penHalo
                )

                // This stored end is what isSelectCheck tests and what importSettings copies.
                it.screenPoints = ScreenPoint(listOf(x5.toDouble(), y6.toDouble()))
                drawFibonacciText(canvas, chart, fibText, x5, rect.right, y6, color = fibLineStyle.levelColor)
            }
        }
    }

    /**
     * Tests each level line from the first anchor to its stored end, then falls back to the base
     * check. A cache that is not a Fibonacci cache, or null levels, means no hit.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        val tool = dataCacheTool as? BaseFibonacciDataCacheTool ?: return false
        val levels = tool.levelsOptions ?: return false

        for (level in levels) {
            if (isSelectedLineWithRay(
                    PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat()),
                    PointF(level.screenPoints[0].toFloat(), level.screenPoints[1].toFloat()),
                    screenRect,
                    x,
                    y
                )
            ) return true

        }

        return super.isSelectCheck(x, y, screenRect)
    }
}
