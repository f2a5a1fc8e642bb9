/*
 * Draws a Gann fan: nine lines that start at the first screen point and end at fractions of the
 * box spanned by the two screen points, each with a ratio label at its end. drawGann works out the
 * nine end points from screenPoints and hands each one to drawTextAndLine, which draws the line
 * with a ray and then a label plate. isSelectCheck rebuilds the same nine end points for hit
 * testing, so the two lists must be changed together. draw paints the fan before calling
 * super.draw, while drawSelection paints only the control points.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannFanDrawing

/*
ToolView to show Gann Fan Tool
 */
class GannFanToolView(dataCacheTool: DataCacheTool) :
    ToolView(dataCacheTool) {
    //number labels
    private val labelOneToOne = "1/1"
    /**
     * Each label is drawn at the end of the line whose fraction it names in drawGann: 1/n names a
     * line ending on the horizontal through the second point, and n/1 a line ending on the
     * vertical through it.
     */
    private val labelTwoToOne = "2/1"
    private val labelThreeToOne = "3/1"
    private val labelFourToOne = "4/1"
    private val labelEightToOne = "8/1"
    private val labelOneToTwo = "1/2"
    private val labelOneToThree = "1/3"
    private val labelOneToFour = "1/4"
    private val labelOneToEight = "1/8"

    /**
     * The new drawing core is passed through importSettings before it is returned.
     */
    override fun createNewToolCore(): Drawing {
        return importSettings(GannFanDrawing())
    }

    override fun draw(canvas: Canvas, viewport: ChartViewport) {
        // The fan is drawn highlighted on every frame, and super.draw runs afterwards, so anything
        // the base class paints lands over the fan.
        drawGann(canvas, viewport, true)
        super.draw(canvas, viewport)
    }

    private fun drawTextAndLine(
        canvas: Canvas,
        viewport: ChartViewport,
        highLight: Boolean,
        rayType: RayType,
        pointX: Float = 0.0f,
        pointY: Float = 0.0f,
        endPointX: Float = 0.0f,
        endPointY: Float = 0.0f,
        text: String,
    ) {
        // The end point is also the anchor of the label plate drawn below, so the ratio text sits
        // where its line ends.
        val point1 = PointF(pointX, pointY)
        val point2 = PointF(endPointX, endPointY)
        // pen is passed for both the line and the ray paint, so the part beyond the end point
        // looks the same as the segment, and penHalo goes along as the halo paint.
        drawLineWithRay(
            canvas,
            viewport,
            point1.x,
            point1.y,
            point2.x,
            point2.y,
            rayType,
            pen,
            pen,
            highLight,
            penHalo
        )
        // textSize is nullable here, and a missing size is passed to drawLabel as 0f.
        canvas.drawLabel(
            StringPlateData(),
            text, // the label text
            point2, // the position where to show the label
            textPen.color,
            textPen.textSize ?: 0f,
            plateBackgroundPen.color,
            true
        )
    }

    /*
    Draw Gann Fan Tool
     */
    fun drawGann(
        canvas: Canvas,
        viewport: ChartViewport,
        highLight: Boolean,
    ) {
        //get real screen points
        val point1Y = screenPoints[0][1].toFloat()
        val point1X = screenPoints[0][0].toFloat()
        val point2Y = screenPoints[1][1].toFloat()
        val point2X = screenPoints[1][0].toFloat()
        //checking left or right direction
        val rayType = if (point1X < point2X) RayType.RIGHT_RAY else RayType.LEFT_RAY
        //set space between points
        val dX = point2X.minus(point1X)
        // dX and dY are signed, so the fractions follow a drag in any direction. For example,
        // point1 (100,400) and point2 (300,200) give dX 200 and dY -200, so the 1/8 line ends at
        // (125,200) and the 2/1 line at (300,300). The ray type above is RIGHT_RAY only when
        // point1 is strictly left of point2, and equal x gives LEFT_RAY.
        val dY = point2Y.minus(point1Y)

        // These four lines end on the horizontal through point2, at 1/8, 1/4, 1/3 and 1/2 of dX
        // from point1, so they are steeper than the 1/1 line.
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point1X.plus(dX.div(8F)),
            endPointY = point2Y,
            labelOneToEight
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point1X.plus(dX.div(4F)),
            endPointY = point2Y,
            labelOneToFour
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point1X.plus(dX.div(3F)),
            endPointY = point2Y,
            labelOneToThree
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point1X.plus(dX.div(2F)),
            endPointY = point2Y,
            labelOneToTwo
        )
        // The 1/1 line runs straight to point2. The four after it end on the vertical through
        // point2, at 1/2, 1/3, 1/4 and 1/8 of dY, so they are flatter.
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point2X,
            endPointY = point2Y,
            labelOneToOne
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point2X,
            endPointY = point1Y.plus(dY.div(2F)),
            labelTwoToOne
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point2X,
            endPointY = point1Y.plus(dY.div(3F)),
            labelThreeToOne
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point2X,
            endPointY = point1Y.plus(dY.div(4F)),
            labelFourToOne
        )
        drawTextAndLine(
            canvas,
            viewport,
            highLight,
            rayType,
            pointX = point1X,
            pointY = point1Y,
            endPointX = point2X,
            endPointY = point1Y.plus(dY.div(8F)),
            labelEightToOne
        )
    }

    /**
     * Selection adds only the control points; the fan itself comes from draw.
     */
    override fun drawSelection(canvas: Canvas, viewport: ChartViewport) {
        drawAllPoints(canvas, viewport)
    }

    /*
    Check if Gann Fan tool was clicked
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        // Builds the same nine end points as drawGann, in a different order, and tests each
        // segment from point1 against the touch. The first hit returns true, so the order only
        // decides which line ends the search.
        val pointFS = ArrayList<PointF>()
            val point1Y = screenPoints[0][1].toFloat()
            val point1X = screenPoints[0][0].toFloat()
            val point2Y = screenPoints[1][1].toFloat()
            val point2X = screenPoints[1][0].toFloat()
            //set space between points
            val dX = point2X.minus(point1X)
            val dY = point2Y.minus(point1Y)

            pointFS.add(PointF(point2X, point1Y.plus(dY.div(8F))))
            pointFS.add(PointF(point2X, point1Y.plus(dY.div(4F))))
            pointFS.add(PointF(point2X, point1Y.plus(dY.div(3F))))
            pointFS.add(PointF(point2X, point1Y.plus(dY.div(2F))))
            pointFS.add(PointF(point1X.plus(dX.div(2F)), point2Y))
            pointFS.add(PointF(point1X.plus(dX.div(3F)), point2Y))
            pointFS.add(PointF(point1X.plus(dX.div(4F)), point2Y))
            pointFS.add(PointF(point1X.plus(dX.div(8F)), point2Y))
            pointFS.add(PointF(point2X, point2Y))

            pointFS.forEach {
                if (
                    isSelectedLineWithRay(
                        point1 = PointF(point1X, point1Y),
                        point2 = PointF(it.x, it.y),
                        screenRect = screenRect,
                        x = x,
                        y = y
                    )
                ) {
                    return true
                }
            }
        return false
    }
}
