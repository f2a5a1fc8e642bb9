/*
 * Draws a Fibonacci channel from three screen anchor points and lets the user select and configure
 * it. The first two points set the channel direction. The third point sets how far the channel
 * lies to the side of that first line. drawFib derives each level line from those points, draws
 * it, and stores its endpoints on the level. isSelectCheck later reads those stored endpoints for
 * hit testing, so a level's selection area matches the last drawn frame. getProperties adds
 * ray-extension toggles and a label-format choice to the inherited settings list.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDrawingBase
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciPhiChannel
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

open class FibonacciPhiChannelToolView(core: Drawing) : BaseFibonacciToolView(core) {
    override fun drawFib(canvas: Canvas, ww: ChartViewport, isFront: Boolean) {
        val channel = core as? FibonacciPhiChannel ?: return

        val levels = channel.levels
        val rayType = channel.rayType

        // Expects at least three screen points, each with x at index 0 and y at index 1.
        val x1 = screenPoints[0].getValue(0).toFloat()
        val y1 = screenPoints[0].getValue(1).toFloat()
        val x2 = screenPoints[1].getValue(0).toFloat()
        val y2 = screenPoints[1].getValue(1).toFloat()
        val x3 = screenPoints[2].getValue(0).toFloat()
        val y3 = screenPoints[2].getValue(1).toFloat()

        ToolView.drawLineWithRay(canvas, ww, x1, y1, x2, y2, rayType, penGeneratix)
        ToolView.drawLineWithRay(canvas, ww, x2, y2, x3, y3, RayType.NO_RAY, penGeneratix)

        val distance13 = sqrt((y3 - y1) * (y3 - y1) + (x3 - x1) * (x3 - x1))
        val distance23 = sqrt((y3 - y2) * (y3 - y2) + (x3 - x2) * (x3 - x2))
        val distance12 = sqrt((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2))
        // distance from the first point to the projection of the third point onto the first line
        val projection = (distance12 * distance12 + distance13 * distance13 - distance23 * distance23) / (2 * distance12)
        // Here total equals distance12, so the weighted sums below give the foot F = p1 +
        // (projection / distance12) · (p2 − p1) of the perpendicular from p3.
        val remainder = distance12 - projection
        val total = projection + remainder

        // offset is F − p3, so base = p1 + (p3 − F), which is p1 moved sideways by the same vector
        // that leads from the line to p3. Example: p1=(0,0), p2=(100,0), p3=(50,40) gives
        // projection 50, F=(50,0), offset (0,−40), base (0,40).
        val offsetX = (projection * x2 + remainder * x1) / total - x3
        val baseX = x1 - offsetX
        val offsetY = (projection * y2 + remainder * y1) / total - y3
        val baseY = y1 - offsetY

        if (!(abs(offsetX) > 0.000001 || abs(offsetY) > 0.000001)) return

        val dx = baseX - x1
        val dy = baseY - y1
        val channelWidth = sqrt(dx * dx + dy * dy)

        for (drawing in levels) {
            val lineStyle = getFibLineStyle(isFront, drawing)
            val percent = drawing.level.toFloat()
            val levelDistance = channelWidth * percent
            val restDistance = channelWidth - levelDistance
            val distanceSum = levelDistance + restDistance

            // distanceSum equals channelWidth, so the level point is p1 + percent · (base − p1).
            val levelX = if (distanceSum != 0f) ((levelDistance * baseX) + (restDistance * x1)) / distanceSum else 0f
            val levelY = if (distanceSum != 0f) ((levelDistance * baseY) + (restDistance * y1)) / distanceSum else 0f
            val endX = levelX + (x2 - x1)
            val endY = if ((x2 - x1) != 0f) levelY + ((endX - levelX) * (y2 - y1)) / (x2 - x1) else 0f

            val shiftX = x1 - baseX
            val shiftY = y1 - baseY
            val lineStartX = levelX - shiftX
            val lineEndX = endX - shiftX
            val lineStartY = levelY - shiftY
            val lineEndY = endY - shiftY

            // isSelectCheck reads these four stored coordinates, so hit testing follows the most
            // recent draw.
            drawing.screenPoints = PointValues(
                listOf(lineStartX.toDouble(), lineStartY.toDouble(), lineEndX.toDouble(), lineEndY.toDouble())
            )

            ToolView.drawLineWithRay(
                canvas, ww, lineStartX, lineStartY, lineEndX, lineEndY,
                rayType,
                lineStyle.pen,
                penRay,
                isFront,
                penHalo
            )

            // A null label skips only the text; the line has already been drawn and stored.
            val text = formatFibonacciText(drawing.level, points = core.points) ?: continue
            // atan of the slope gives an angle in degrees between −90 and 90, so the label follows
            // the channel direction whichever way p1→p2 points.
            val angle = Math.toDegrees(atan((y2 - y1) / (x2 - x1)).toDouble()).toFloat()
            drawFibonacciText(canvas, ww, text, lineStartX, lineStartX, lineStartY, angle, lineStyle.levelColor)
        }
    }

    /**
     * Adds a handle on each of the three anchors on top of the inherited selection drawing.
     */
    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        super.drawSelection(canvas, ww)
        val x1 = screenPoints[0].getValue(0).toFloat()
        val y1 = screenPoints[0].getValue(1).toFloat()
        val x2 = screenPoints[1].getValue(0).toFloat()
        val y2 = screenPoints[1].getValue(1).toFloat()
        val x3 = screenPoints[2].getValue(0).toFloat()
        val y3 = screenPoints[2].getValue(1).toFloat()
        drawPoint(canvas, ww, x1, y1)
        drawPoint(canvas, ww, x2, y2)
        drawPoint(canvas, ww, x3, y3)
    }

    override fun getProperties(): MutableList<Identifiable> {
        val list = super.getProperties()

        // Inserting at indices 1 to 4 needs the inherited list to hold at least one item. These
        // settings then follow its first entry in order.
        list.add(
            1,
            DrawingCheckSetting(
                UUID.randomUUID(), AppResources.getString(R.string.drawing_setting_extend_left),
                { core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY },
                { core.toggleLeftRay(it) }
            )
        )

        list.add(
            2,
            DrawingCheckSetting(
                UUID.randomUUID(), AppResources.getString(R.string.drawing_setting_extend_right),
                { core.rayType == RayType.RIGHT_RAY || core.rayType == RayType.DOUBLE_RAY },
                { core.toggleRightRay(it) }
            )
        )

        // Only two label formats are offered for this tool.
        val fibDataType = listOf(
            FibonacciDataFormat.NONE,
            FibonacciDataFormat.PERCENT
        )
        val fibDataTypeNames = fibDataType.map { it.stringName }

        list.add(
            3,
            DrawingListObject(
                UUID.randomUUID(), AppResources.getString(R.string.drawing_fibonacci_data_format),
                { fibDataTypeNames },
                { fibDataType },
                { (core as? FibonacciPhiChannel)?.dataFormat ?: FibonacciDataFormat.NONE },
                { (core as? FibonacciPhiChannel)?.dataFormat = it }
            )
        )

        list.add(4, LineDrawing.PaddingLine())

        return list
    }

    /**
     * Tests each stored level line first, then segment 2–3, then the inherited checks.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        val drawingBase = core as? FibonacciDrawingBase ?: return false
        // A null level list returns false straight away, without reaching the inherited check.
        val levels = drawingBase.levels ?: return false

        for (drawing in levels) {
            val p1 = PointF(drawing.screenPoints.getValue(0).toFloat(), drawing.screenPoints.getValue(1).toFloat())
            val p2 = PointF(drawing.screenPoints.getValue(2).toFloat(), drawing.screenPoints.getValue(3).toFloat())
            if (isSelectedLineWithRay(p1, p2, screenRect, x, y)) return true
        }

        // Also accepts a hit on the segment from the second to the third point.
        if (isSelectedLineWithRay(
                PointF(screenPoints[1].getValue(0).toFloat(), screenPoints[1].getValue(1).toFloat()),
                PointF(screenPoints[2].getValue(0).toFloat(), screenPoints[2].getValue(1).toFloat()),
                screenRect, x, y
            )) {
            return true
        }

        // Falls through to the inherited hit test when no level line or the 2–3 segment was hit.
        return super.isSelectCheck(x, y, screenRect)
    }
}
