/*
 * Draws an Elliott wave drawing: on each draw it copies the cached screen points into float
 * points, strokes a path through them, and puts rounded label plates with the subclass's point
 * names next to them. Points from index 1 are labelled once placed, while point 0 is labelled only
 * while the tool is selected or dragged as a whole. The selection overlay highlights segments
 * between consecutive points up to the cache's point level, then adds the point handles. Both draw
 * paths cast the data cache to BaseElliottWaveDataCacheTool.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.utils.canvas.pathFromPoints
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.measureTextHeight
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.BaseElliottWaveDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.SelectionState
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView

abstract class BaseElliottWaveToolView(
    dataCacheTool: DataCacheTool
) : ToolView(dataCacheTool) {

    /**
     * Gson skips this field, and draw refills it from screenPoints every time, so it holds only
     * the last drawn positions.
     */
    @Transient
    var points = mutableListOf<PointF>()

    /**
     * drawTextPlate indexes this list by point index, so a subclass must return a name for every
     * index that gets a label.
     */
    open fun getPointNames(): List<String> = listOf()

    /**
     * The list is recreated after deserialisation because Gson does not restore transient fields.
     */
    override fun gsonPostProcess() {
        super.gsonPostProcess()
        points = mutableListOf()
    }

    override fun initResources(context: Context) {
        pen.setColor2(getDefaultLineColor())
        super.initResources(context)
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        points.clear()
        for (i in 0 until screenPoints.count)
            points.add(PointF(screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat()))

        val tool = dataCacheTool as BaseElliottWaveDataCacheTool

        val path = Path()
        path.pathFromPoints(points)
        canvas.drawPath(path, pen.paint)

        if (tool.points.count > 0) {
            // Labels start at 1: with placedPoints 3, points 1 and 2 get plates, and point 0 is
            // handled below.
            for (i in 1 until tool.placedPoints) {
                drawTextPlate(canvas, i)
            }
        }

        if (currentSelection?.currentState == SelectionState.SELECTED) {
            drawTextPlate(canvas, 0)
        } else if (currentMovement?.wholeTool == true) {
            drawTextPlate(canvas, 0)
        }

        super.draw(canvas, ww)
    }

    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        val tool = dataCacheTool as BaseElliottWaveDataCacheTool

        // With pointLevel 4 this highlights segments 0–1, 1–2 and 2–3.
        for (i in 1 until tool.pointLevel) {
            drawSelectedLine(canvas, ww,
                screenPoints[i - 1][0].toFloat(), screenPoints[i - 1][1].toFloat(),
                screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat())
        }
        drawAllPoints(canvas, ww)
    }

    private fun drawTextPlate(canvas: Canvas, index: Int) {
        // Index 0 has no predecessor, so it is compared with point 1, which means at least two
        // points must exist.
        val point = points[index]
        // The label goes above a point that lies higher on screen than its neighbour
        val direction = if (index == 0) points[0].y < points[1].y else points[index].y < points[index - 1].y

        val text = getPointNames()[index]
        val textWidth = textPen.paint.measureText(text)
        val textHeight = textPen.paint.measureTextHeight(text)
        val padding = dpToPx(4).toFloat()

        val distance = dpToPx(if (currentSelection?.currentState == SelectionState.SELECTED) 12 else 6).toFloat()

        // y is the top edge of the text. Example: point.y 200, distance 6 and textHeight 10 above
        // give a top of 184, and with padding 4 the plate spans 180 to 198.
        var y = if (direction) {
            point.y - distance - textHeight
        } else {
            point.y + distance
        }
        val rect = RectF(point.x - textWidth / 2 - padding, y - padding,
            point.x + textWidth / 2 + padding, y + textHeight + padding)

        // The baseline goes at the bottom of the text box, one padding above the plate's lower
        // edge.
        y = rect.bottom - padding
        canvas.drawRoundRect(rect, dpToPx(3).toFloat(), dpToPx(3).toFloat(), plateBackgroundPen.paint)
        canvas.drawText(text, rect.centerX(), y, textPen.paint)
    }

    override fun bottomOffset() = dpToPx(20).toFloat()
    override fun topOffset() = dpToPx(20).toFloat()
}
