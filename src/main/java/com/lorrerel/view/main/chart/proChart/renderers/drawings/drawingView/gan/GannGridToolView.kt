/*
 * Draws a Gann grid: a line between the two screen points, then two families of parallel 45-degree
 * lines across the plot area. The spacing of the lines comes from the distance between the points.
 * drawGann rebuilds pathLines, which is stroked in one drawPath call, and lines, which keeps each
 * segment as x1, y1, x2, y2 so that isSelectCheck can test the last drawn grid. Both caches are
 * transient and are recreated in gsonPostProcess. draw and drawSelection each call drawGann, so
 * the caches reflect the most recent call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoints
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannGridDrawing
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/*
ToolView for Gann Grid Tool
 */
class GannGridToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing {
        return importSettings(GannGridDrawing());
    }

    /**
     * Segments from the last drawGann call, each a list of four coordinates. The list is empty
     * before the first draw or after an early return, and then isSelectCheck falls back to super.
     */
    @Transient
    var lines: ScreenPoints = ScreenPoints()

    /**
     * Holds the same segments as lines, as one path, so the whole grid is stroked by a single
     * drawPath.
     */
    @Transient
    private var pathLines = Path()

    override fun draw(canvas: Canvas, viewport: ChartViewport) {
        drawGann(canvas, viewport, true)
        super.draw(canvas, viewport)

    }

    fun drawGann(
        canvas: Canvas,
        viewport: ChartViewport,
        highLight: Boolean,
    ) {
        // Both caches are cleared first; otherwise segments from earlier frames would pile up and
        // stale ones would stay hittable.
        pathLines.reset()
        lines.removeAll()
        // Rectangle that define drawing area
        val canvasRect: RectF = viewport.plotRect

        //get real screen points
        val point1Y = screenPoints[0][1].toFloat()
        val point1X = screenPoints[0][0].toFloat()
        val point2Y = screenPoints[1][1].toFloat()
        val point2X = screenPoints[1][0].toFloat()

        val begin = PointF(point1X, point1Y)
        // The point-to-point line is drawn when at least one of the two points lies inside the
        // plot rect, and skipped when both are outside.
        if (!canvasRect.contains(begin.x, begin.y)) {
            val end = PointF(point2X, point2Y)
            if (canvasRect.contains(end.x, end.y)) {
                drawLineWithRay(
                    canvas,
                    viewport,
                    begin.x,
                    begin.y,
                    end.x,
                    end.y,
                    RayType.NO_RAY,
                    penGeneratix
                )
            }
        } else {
            drawLineWithRay(
                canvas,
                viewport,
                begin.x,
                begin.y,
                point2X,
                point2Y,
                RayType.NO_RAY,
                penGeneratix
            )
        }

        val dY = point2Y - point1Y
        val dX = point2X - point1X
        // Each of the two distances is raised to at least 10 dp, so two nearly equal points still
        // give a visible cell. Only their squared sum is used below.
        val minDelta = NumberFormatter.dpToPx(10).toFloat()
        val (absdX, absdY) = max(abs(dY), minDelta) to max(abs(dX), minDelta)
        val delta: Float
        val sqsum = sqrt(absdX * absdX + absdY * absdY).toDouble()

        // cos and sin of 45 degrees are equal, so delta and deltaY are the same step: the
        // hypotenuse divided by root two. For example, distances 300 and 400 give sqsum 500 and a
        // step of about 353.6 px, which keeps every grid line at exactly 45 degrees.
        delta = abs(cos(Math.PI / 4) * sqsum).toFloat()

        val deltaY = abs(sin(Math.PI / 4) * sqsum).toFloat()

        // If one step is larger than both the plot height and the plot width, the grid is skipped.
        // Only the point-to-point line stays, and pathLines is left empty.
        if (canvasRect.height() < deltaY && canvasRect.width() < deltaY) {
            return
        }
        val startX = point1X
        val startY = point1Y
        // For example, a 1000 by 800 plot with a step of 353.6 gives 2 times max(2.26, 2.83),
        // about 5.66. Loop bounds and the long lines below then reach about 2000 px past their
        // start.
        val horAmount = 2f * max(canvasRect.height() / deltaY, canvasRect.width() / delta)

        // x0,y0 - coordinate of first line, lines will be inclined right
        var x0 = startX
        var y0 = startY
        // Move init lines in from the left
        while (x0 < -2 * delta) {
            x0 += 2.0f * delta
            y0 += 2.0f * deltaY
        }
        // Move init lines to up
        while (y0 > canvasRect.height() + 2f * deltaY) {
            y0 -= 2.0f * deltaY
        }

        val bottom: Float = canvasRect.bottom
        val top: Float = canvasRect.top
        val left: Float = canvasRect.left
        val right: Float = canvasRect.right

        var x = x0
        var y = y0
        // Start points walk down-left one step per pass. The loop stops only once the start is
        // both at or below the bottom and more than horAmount steps left of zero.
        while (y < bottom || x > -delta * horAmount) {
            val x1 = x - delta
            val y1 = y + deltaY
            // Default case: interception point with bottom edge of screen
            val finX = (bottom - y) * -1 * (x1 - x) / (y1 - y) + x
            // finX is where the down-right line through (x, y) meets the bottom edge. Because
            // delta equals deltaY, it reduces to x plus (bottom minus y): x 200, y 300 and bottom
            // 800 give 700. Otherwise the line is cut at the right edge, at y plus (right minus
            // x), and a line that meets neither edge inside the plot is dropped.
            if (finX >= left && finX <= right && y < bottom) {
                // Default line
                lines.append(
                    ScreenPoint(
                        listOf(
                            x.toDouble(),
                            y.toDouble(),
                            finX.toDouble(),
                            bottom.toDouble()
                        )
                    )
                )
                pathLines.moveTo(x, y)
                pathLines.lineTo(finX, bottom)
            } else {
                // Interception point with right edge of screen
                val finY = -1 * (right - x) * (y1 - y) / (x1 - x) + y
                if (finY <= bottom && finY >= top) {
                    lines.append(
                        ScreenPoint(
                            listOf(
                                x.toDouble(),
                                y.toDouble(),
                                right.toDouble(),
                                finY.toDouble()
                            )
                        )
                    )
                    pathLines.moveTo(x, y)
                    pathLines.lineTo(right, finY)
                }
            }
            x = x1
            y = y1
        }
        // The second pass starts one step up-right of (x0, y0) and walks up-right, so the two
        // passes together cover both sides of the same diagonal. The cut is the same, but without
        // the y-below-bottom test of the first pass.
        x = x0 + delta
        y = y0 - deltaY
        while (y > -deltaY * horAmount || x < right) {
            val x1 = x + delta
            val y1 = y - deltaY
            // Default case: interception point with bottom edge of screen
            val finX = -1 * (bottom - y) * (x1 - x) / (y1 - y) + x
            if (finX >= left && finX <= right) {
                // Default line
                lines.append(
                    ScreenPoint(
                        listOf(
                            x.toDouble(),
                            y.toDouble(),
                            finX.toDouble(),
                            bottom.toDouble()
                        )
                    )
                )
                pathLines.moveTo(x, y)
                pathLines.lineTo(finX, bottom)
            } else {
                // Interception point with right edge of screen
                val finY = y - (right - x) * (y1 - y) / (x1 - x)
                if (finY <= bottom && finY >= top) {
                    lines.append(
                        ScreenPoint(
                            listOf(
                                x.toDouble(),
                                y.toDouble(),
                                right.toDouble(),
                                finY.toDouble()
                            )
                        )
                    )
                    pathLines.moveTo(x, y)
                    pathLines.lineTo(right, finY)
                }
            }
            x = x1
            y = y1
        }


        // Lines crossing the whole drawing area in the other direction
        while (y0 > top || x0 > left) {
            y0 -= deltaY
            x0 -= delta
        }
        while (y0 < bottom || x0 < right) {
            // Each crossing line runs up-right through (x0, y0), from horAmount steps down-left to
            // twice that up-right, so no edge clipping is computed. For example, delta 353.6 and
            // horAmount 5.66 span x from about x0 minus 2000 to x0 plus 4000. The start then steps
            // down-right, keeping the lines one step apart.
            val x1 = x0 - delta * horAmount
            val y1 = y0 + deltaY * horAmount
            val x2 = x0 + 2f * delta * horAmount
            val y2 = y0 - 2f * deltaY * horAmount
            lines.append(
                ScreenPoint(
                    listOf(
                        x1.toDouble(),
                        y1.toDouble(),
                        x2.toDouble(),
                        y2.toDouble()
                    )
                )
            )
            pathLines.moveTo(x1, y1)
            pathLines.lineTo(x2, y2)

            y0 += deltaY
            x0 += delta
        }

        // The whole grid is stroked once with pen.paint after both families are built.
        canvas.drawPath(pathLines, pen.paint)
    }

    override fun drawSelection(canvas: Canvas, viewport: ChartViewport) {
        // Selection redraws the grid, which also refreshes lines for hit testing, and then paints
        // the control points.
        drawGann(canvas, viewport, true)
        drawAllPoints(canvas, viewport)
    }

    override fun gsonPostProcess() {
        super.gsonPostProcess()

        // The transient path and segment list are recreated after super's post-processing, so
        // drawGann can reset them and isSelectCheck can iterate them.
        pathLines = Path()
        lines = ScreenPoints()
    }

    /*
    Check if Gann Grid tool was clicked
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        // Hit testing uses the segments stored by the last drawGann, not the screen points, so a
        // grid that has not been drawn gives no match here and the base class check decides.
        lines.value.forEach {
            if (
                isSelectedLineWithRay(
                    point1 = PointF(it[0].toFloat(), it[1].toFloat()),
                    point2 = PointF(it[2].toFloat(), it[3].toFloat()),
                    screenRect = screenRect,
                    x = x,
                    y = y
                )
            ) {
                return true
            }
        }
        return super.isSelectCheck(x, y, screenRect)
    }
}
