/*
 * Draws a single 45-degree Gann line from the first screen point. It runs up-right to y = 0, or,
 * when the drawing is mirrored, down-right to the bottom of the plot. drawGann stores the computed
 * start and end points in fields, and isSelectCheck reuses endPoint, so hit testing follows the
 * last drawn state. getProperties adds a mirror toggle to the base settings.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import java.util.UUID

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannLineDrawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.MirroredDrawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

import kotlin.math.atan
import kotlin.math.tan

class GannLineToolView(core: Drawing) : ToolView(core) {

    /**
     * Set by drawGann; until it has run, endPoint keeps the (0, 0) of its initial PointF.
     */
    var startPoint = PointF()
    var endPoint = PointF()

    override fun draw(canvas: Canvas, chart: ChartViewport) {
        drawGann(canvas, chart, false)
        super.draw(canvas, chart)
    }

    fun drawGann(canvas: Canvas, chart: ChartViewport, isSelect: Boolean) {
        // When core is not a GannLineDrawing, nothing is drawn and the stored points are left
        // unchanged.
        val drawing = core as? GannLineDrawing ?: return
        val isMirrorGann = drawing.isMirrored
        val linePen = if (isSelect) penHighlight else pen
        val containerRect = chart.plotRect
        val startX = screenPoints.getPoint(0).getValue(0)
        val startY = screenPoints.getPoint(0).getValue(1)
        startPoint = PointF(startX.toFloat(), startY.toFloat())
        // 45 degree line
        val angle = atan(1.0)
        // tan(atan(1)) is 1, so the horizontal offset equals the vertical distance. Example: start
        // (100, 300) with plot bottom 500 gives an end of (400, 0), or (300, 500) when mirrored.
        endPoint = if (!isMirrorGann) {
            val endX = startX + startY.toDouble() / tan(angle)
            val endY = 0.0
            PointF(endX.toFloat(), endY.toFloat())
        } else {
            val endX = startX + (containerRect.bottom - startY).toDouble() / tan(angle)
            val endY = containerRect.bottom
            PointF(endX.toFloat(), endY)
        }
        // Only the first screen point is read, so the second anchor has no effect on where the
        // line is drawn.
        drawLineWithRay(
            canvas, chart, startPoint.x, startPoint.y,
            endPoint.x, endPoint.y, RayType.NO_RAY, linePen, penRay, isSelect, penHalo
        )
    }

    override fun drawSelection(canvas: Canvas, chart: ChartViewport) {
        drawGann(canvas, chart, true)
        super.drawSelection(canvas, chart)
    }

    /**
     * Inserts the mirror checkbox at index 1 and a padding line at index 2. The first insert needs
     * the base list to hold at least one item. Both of its lambdas cast core to MirroredDrawing.
     */
    override fun getProperties(): MutableList<Identifiable> {
        val list = super.getProperties()
        list.add(1, DrawingCheckSetting(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_mirror_view),
                { (core as MirroredDrawing).isMirrored },
                { (core as MirroredDrawing).isMirrored = it }
            ))
        list.add(2, LineDrawing.PaddingLine())
        return list
    }

    /**
     * The start is read fresh from screenPoints, while the end is the endPoint stored by the
     * latest drawGann call.
     */
    override fun isSelectCheck(pointFromX: Float, pointFromY: Float, screenRect: RectF): Boolean {
        val startX = screenPoints.getPoint(0).getValue(0).toFloat()
        val startY = screenPoints.getPoint(0).getValue(1).toFloat()
        return isSelectedLineWithRay(
            PointF(startX, startY), endPoint, screenRect, pointFromX, pointFromY
        )
    }
}
