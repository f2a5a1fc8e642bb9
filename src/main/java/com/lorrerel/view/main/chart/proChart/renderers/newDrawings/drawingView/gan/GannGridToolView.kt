/*
 * Draws a Gann grid: a lattice of 45-degree lines, drawn in screen space and clipped to the plot
 * rectangle. The cell size comes from the distance between the two screen points, with a floor of
 * 10 dp. drawGann rebuilds pathLines and the lines series from scratch on each call and strokes
 * them with a single path. It also keeps every segment it adds in lines, and isSelectCheck tests
 * those segments, so hit testing always matches the grid from the last draw. The line between the
 * two anchor points is drawn separately with penGeneratix.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GannGridToolView(core: Drawing) : ToolView(core) {

    /**
     * Each entry holds one grid segment as four values, x1, y1, x2, y2, for isSelectCheck to read.
     */
    var lines = PointSeries()
    private val pathLines = Path()

    override fun draw(canvas: Canvas, chart: ChartViewport) {
        drawGann(canvas, chart, true)
        super.draw(canvas, chart)
    }

    fun drawGann(canvas: Canvas, chart: ChartViewport, isHighlight: Boolean) {
        // Both collections are cleared first so that segments from an earlier viewport do not
        // build up across frames.
        pathLines.reset()
        lines.clear()
        val rcCanvas = chart.plotRect
        var startX1 = screenPoints.getPoint(0).getValue(0).toFloat()
        var startY1 = screenPoints.getPoint(0).getValue(1).toFloat()
        val endX1 = screenPoints.getPoint(1).getValue(0).toFloat()
        val endY1 = screenPoints.getPoint(1).getValue(1).toFloat()
        // The line between the anchors is drawn only when at least one anchor lies inside the plot
        // rectangle.
        if (rcCanvas.contains(startX1, startY1)) {
            drawLineWithRay(
                canvas, chart, startX1, startY1, endX1, endY1,
                RayType.NO_RAY, penGeneratix
            )
        } else if (rcCanvas.contains(endX1, endY1)) {
            drawLineWithRay(
                canvas, chart, startX1, startY1,
                endX1, endY1, RayType.NO_RAY, penGeneratix
            )
        }
        val dX = endX1 - startX1
        val dY = endY1 - startY1
        // grid cell size never gets below 10 dp
        val pxDelta = NumberFormatter.dpToPx(10)
        // Example: with extents of 30 and 40 px, both above the floor, maxD is 50. distanceX and
        // distanceY are then both about 35.36, because cos and sin of 45° are equal. Since each
        // extent is at least the floor, each cell step is at least 10 dp.
        val yExtent = max(abs(dY), pxDelta.toFloat())
        val xExtent = max(abs(dX), pxDelta.toFloat())
        val maxD = sqrt(yExtent.pow(2) + xExtent.pow(2)).toDouble()
        val distanceX = (abs(cos(PI / 4.0) * maxD).toFloat())
        val distanceY = (abs(sin(PI / 4.0) * maxD).toFloat())
        // The method stops when a single cell is larger than the plot in both directions.
        if (rcCanvas.height() < distanceY && rcCanvas.width() < distanceY) return
        // Example: for a 700×350 plot with a step of 35.36, this gives max(9.9, 19.8) * 2, about
        // 39.6. The result sets both how far the loops run and how long the crossing lines are.
        val countLines = (max(
            rcCanvas.height() / distanceY, rcCanvas.width() / distanceX
        ) * 2)
        // move the start point close to the visible area
        while (startX1 < -2 * distanceX) {
            // Moving by (2d, 2d), and below by (0, -2d), keeps the start point on the lattice
            // spanned by (d, d) and (d, -d). The lines therefore stay in the same place and only
            // the loop count drops.
            startX1 += 2 * distanceX
            startY1 += 2 * distanceY
        }
        while (startY1 > rcCanvas.height() + 2 * distanceY)
            startY1 -= 2 * distanceY
        var x2: Float
        var y2: Float
        var x3: Float
        var y3: Float
        val bottomY = rcCanvas.bottom
        val topY = rcCanvas.top
        val leftX = rcCanvas.left
        val rightX = rcCanvas.right
        var nextX = startX1
        var nextY = startY1
        // lines going down-left from the start point, clipped at the bottom or right edge
        while ((nextY < bottomY || nextX > -distanceX * countLines)) {
            // Starting points step down-left by (-d, +d). Because that step has slope -1, x3 works
            // out to nextX + (bottomY - nextY), so each segment runs down-right to the bottom
            // edge.
            x2 = nextX - distanceX
            y2 = nextY + distanceY
            x3 = (-(bottomY - nextY) * (x2 - nextX) / (y2 - nextY)) + nextX
            if (x3 >= leftX && x3 <= rightX && nextY < bottomY) {
                val points = listOf(
                    nextX.toDouble(), nextY.toDouble(),
                    x3.toDouble(), bottomY.toDouble()
                )
                lines.addPoint(PointValues(points))
                pathLines.moveTo(nextX, nextY)
                pathLines.lineTo(x3, bottomY)
            } else {
                // When the bottom hit falls outside the left–right range, the segment is clipped
                // at the right edge instead. Here y3 works out to nextY + (rightX - nextX). A
                // segment that misses both edges is skipped, but the step still advances.
                y3 = (-(rightX - nextX) * (y2 - nextY) / (x2 - nextX)) + nextY
                if (y3 <= bottomY && y3 >= topY) {
                    val points = listOf(
                        nextX.toDouble(), nextY.toDouble(),
                        rightX.toDouble(), y3.toDouble()
                    )
                    lines.addPoint(PointValues(points))
                    pathLines.moveTo(nextX, nextY)
                    pathLines.lineTo(rightX, y3)
                }
            }
            nextY = y2
            nextX = x2
        }
        // lines going up-right from the start point
        nextX = startX1 + distanceX
        nextY = startY1 - distanceY
        // Same down-right segments, but the starting points step up-right by (+d, -d), which fills
        // in the part of the plot on the other side of the start point.
        while ((nextY > -distanceY * countLines || nextX < rightX)) {
            y2 = nextY - distanceY
            x2 = nextX + distanceX
            x3 = (-(bottomY - nextY) * (x2 - nextX) / (y2 - nextY)) + nextX
            if (x3 >= leftX && x3 <= rightX) {
                val points = listOf(
                    nextX.toDouble(), nextY.toDouble(),
                    x3.toDouble(), bottomY.toDouble()
                )
                lines.addPoint(PointValues(points))
                pathLines.moveTo(nextX, nextY)
                pathLines.lineTo(x3, bottomY)
            } else {
                y3 = nextY - (rightX - nextX) * (y2 - nextY) / (x2 - nextX)
                if (y3 <= bottomY && y3 >= topY) {
                    val points = listOf(
                        nextX.toDouble(), nextY.toDouble(),
                        rightX.toDouble(), y3.toDouble()
                    )
                    lines.addPoint(PointValues(points))
                    pathLines.moveTo(nextX, nextY)
                    pathLines.lineTo(rightX, y3)
                }
            }
            nextY = y2
            nextX = x2
        }
        // lines crossing the others in the opposite direction
        while (startY1 > topY || startX1 > leftX) {
            // The start point is moved back up-left by whole cells until it lies above the top and
            // left of the left edge, so the crossing family begins outside the plot.
            startY1 -= distanceY
            startX1 -= distanceX
        }
        // Each step moves down-right by (d, d) and adds one up-right line through the current
        // point. The line reaches countLines cells down-left and 2·countLines cells up-right, long
        // enough to cross the plot, and is drawn unclipped.
        while (startY1 < bottomY || startX1 < rightX) {
            x2 = startX1 - countLines * distanceX
            y2 = startY1 + countLines * distanceY
            x3 = startX1 + countLines * distanceX * 2
            y3 = startY1 - countLines * distanceY * 2
            val points = listOf(
                x2.toDouble(), y2.toDouble(),
                x3.toDouble(), y3.toDouble()
            )
            lines.addPoint(PointValues(points))
            pathLines.moveTo(x2, y2)
            pathLines.lineTo(x3, y3)
            startY1 += distanceY
            startX1 += distanceX
        }
        // The isHighlight argument does not change the pen: every segment is drawn with pen.paint.
        canvas.drawPath(pathLines, pen.paint)
    }

    /**
     * Redraws the grid, which also refreshes lines for hit testing, and then draws the anchor
     * points.
     */
    override fun drawSelection(canvas: Canvas, chart: ChartViewport) {
        drawGann(canvas, chart, true)
        drawAllPoints(canvas, chart)
    }

    /**
     * Any stored grid segment under the touch counts as a hit. If none matches, the base class
     * check decides.
     */
    override fun isSelectCheck(pointFromX: Float, pointFromY: Float, screenRect: RectF): Boolean {
        for (it in lines.points) {
            val start = PointF(it.getValue(0).toFloat(), it.getValue(1).toFloat())
            val end = PointF(it.getValue(2).toFloat(), it.getValue(3).toFloat())
            if (isSelectedLineWithRay(start, end, screenRect, pointFromX, pointFromY))
                return true
        }
        return super.isSelectCheck(pointFromX, pointFromY, screenRect)
    }
}
