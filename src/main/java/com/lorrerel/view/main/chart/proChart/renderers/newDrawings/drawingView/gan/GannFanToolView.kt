/*
 * Draws a Gann fan: nine rays from the first screen point, each labelled with its ratio at its
 * end. Four rays end on the horizontal line through the second point, at 1/8, 1/4, 1/3 and 1/2 of
 * the horizontal distance. Four more end on the vertical line through that point, at 1/2, 1/3, 1/4
 * and 1/8 of the vertical distance. The 1/1 ray runs through the second point itself. drawGann
 * computes these endpoints from screenPoints on every draw, and isSelectCheck computes the same
 * nine endpoints again for hit testing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

class GannFanToolView(core: Drawing) : ToolView(core) {

    /**
     * Label texts: the 1/n labels go on rays that end on the horizontal through the second point,
     * and the n/1 labels on rays that end on the vertical through it.
     */
    private val labelOneOne = "1/1"
    private val labelTwoOne = "2/1"
    private val labelThreeOne = "3/1"
    private val labelFourOne = "4/1"
    private val labelEightOne = "8/1"
    private val labelOneHalf = "1/2"
    private val labelOneThird = "1/3"
    private val labelOneQuarter = "1/4"
    private val labelOneEighth = "1/8"

    /**
     * Draws one fan ray from the start point to (endX, endY), then puts the label plate at that
     * end point, so each label sits where its ray meets the horizontal or vertical guide.
     */
    private fun drawTextAndLine(
        canvas: Canvas, chart: ChartViewport,
        isHighlight: Boolean, rayType: RayType,
        startX: Float, startY: Float,
        endX: Float, endY: Float,
        label: String,
    ) {
        val point = PointF(endX, endY)
        // The same pen is passed for both the line and its ray extension, so the part beyond the
        // end point looks the same as the segment.
        drawLineWithRay(
            canvas, chart, startX, startY, endX, endY, rayType,
            pen, pen, isHighlight, penHalo
        )
        val labelPate = StringPlateData()
        // A new StringPlateData is made for every label, and a null text size falls back to 0f.
        canvas.drawLabel(
            labelPate, label, point, textPen.color,
            textPen.textSize ?: 0f, plateBackgroundPen.color, true
        )
    }

    override fun draw(canvas: Canvas, chart: ChartViewport) {
        drawGann(canvas, chart, true)
        super.draw(canvas, chart)
    }

    /**
     * Example: with points (100, 200) and (300, 100), dX is 200 and dY is -100. The 1/8 ray ends
     * at (125, 100), the 1/2 ray at (200, 100), the 2/1 ray at (300, 150) and the 8/1 ray at (300,
     * 187.5).
     */
    fun drawGann(canvas: Canvas, chart: ChartViewport, isHighlight: Boolean) {
        val leftPointX = screenPoints.getPoint(0).getValue(0).toFloat()
        val leftPointY = screenPoints.getPoint(0).getValue(1).toFloat()
        val rightPointX = screenPoints.getPoint(1).getValue(0).toFloat()
        val rightPointY = screenPoints.getPoint(1).getValue(1).toFloat()
        // The ray is extended to the right when the first point lies left of the second;
        // otherwise, including when both have the same x, it is extended to the left.
        val rayType =
            if (leftPointX < rightPointX) RayType.RIGHT_RAY else RayType.LEFT_RAY
        val dX = rightPointX - leftPointX
        val dY = rightPointY - leftPointY
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            leftPointX + dX / 8, rightPointY, labelOneEighth)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            leftPointX + dX / 4, rightPointY, labelOneQuarter)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            leftPointX + dX / 3, rightPointY, labelOneThird)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            leftPointX + dX / 2, rightPointY, labelOneHalf)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            rightPointX, rightPointY, labelOneOne)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            rightPointX, leftPointY + dY / 2, labelTwoOne)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            rightPointX, leftPointY + dY / 3, labelThreeOne)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            rightPointX, leftPointY + dY / 4, labelFourOne)
        drawTextAndLine(canvas, chart, isHighlight, rayType, leftPointX, leftPointY,
            rightPointX, leftPointY + dY / 8, labelEightOne)
    }

    /**
     * While the fan is selected, only the anchor points are drawn here.
     */
    override fun drawSelection(canvas: Canvas, chart: ChartViewport) {
        drawAllPoints(canvas, chart)
    }

    /**
     * Rebuilds the nine ray endpoints with the same formulas as drawGann and tests each segment
     * from the first point. The first ray that matches returns true, so the order of the list does
     * not change the result.
     */
    override fun isSelectCheck(pointFromX: Float, pointFromY: Float, screenRect: RectF): Boolean {
        val listPoints = mutableListOf<PointF>()
        val leftPointX = screenPoints.getPoint(0).getValue(0).toFloat()
        val leftPointY = screenPoints.getPoint(0).getValue(1).toFloat()
        val rightPointX = screenPoints.getPoint(1).getValue(0).toFloat()
        val rightPointY = screenPoints.getPoint(1).getValue(1).toFloat()
        val dX = (rightPointX - leftPointX)
        val dY = (rightPointY - leftPointY)
        listPoints.add(PointF(rightPointX, leftPointY + dY / 8))
        listPoints.add(PointF(rightPointX, leftPointY + dY / 4))
        listPoints.add(PointF(rightPointX, leftPointY + dY / 3))
        listPoints.add(PointF(rightPointX, leftPointY + dY / 2))
        listPoints.add(PointF(leftPointX + dX / 2, rightPointY))
        listPoints.add(PointF(leftPointX + dX / 3, rightPointY))
        listPoints.add(PointF(leftPointX + dX / 4, rightPointY))
        listPoints.add(PointF(leftPointX + dX / 8, rightPointY))
        listPoints.add(PointF(rightPointX, rightPointY))
        val start = PointF(leftPointX, leftPointY)
        for (it in listPoints) {
            if (isSelectedLineWithRay(start, it, screenRect, pointFromX, pointFromY))
                return true
        }
        return false
    }
}
