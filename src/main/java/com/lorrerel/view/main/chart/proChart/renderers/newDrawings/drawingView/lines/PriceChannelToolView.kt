/*
 * Draws a price channel: a base line through P0 and P1 and, when P2 lies off that line, a second
 * line parallel to it, offset by P2's distance from the base. drawPriceChanel projects P2 onto the
 * base, caches the parallel line in addP1 and addP2, and sets hasParallel. It then moves
 * screenPoints[2] to the middle of the parallel line, so the P2 handle drawn by drawSelection and
 * found by findSelectedPoint sits there. isSelectCheck reads the cached line, so it depends on a
 * prior draw. getProperties adds left and right extension checkboxes and a spacer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import kotlin.math.abs
import kotlin.math.sqrt
import java.util.UUID

class PriceChannelToolView(core: Drawing) : ToolView(core) {

    override fun draw(canvas: Canvas, chartViewport: ChartViewport) {
        drawPriceChanel(canvas, chartViewport, false)
        super.draw(canvas, chartViewport)

    }

  /**
   * These hold the parallel line from the last draw for isSelectCheck. They stay at (0,0) before
   * any shift, and keep their old values while P2 lies on the base line, so isSelectCheck reads
   * them only while hasParallel says the last draw drew the parallel line.
   */
  private  var addP1 = PointF()
    private var addP2 = PointF()
    private var hasParallel = false

    // Draws the base line P0->P1 and, when P2 is off that line, a parallel line shifted by P2's offset from it.
    fun drawPriceChanel(
        canvas: Canvas,
        chartViewport: ChartViewport,
        isHot: Boolean
    ) {
        val p0x: Float
        val p0y: Float
        val p1x: Float
        val p1y: Float
        val p2x: Float
        val p2y: Float
        val paoPen = pen
        val rayPen = penRay
        val rayType = core.rayType
        var deltaX = 0f
        var deltaY = 0f
        p0x = screenPoints[0][0].toFloat()
        p0y = screenPoints[0][1].toFloat()
        p1x = screenPoints[1][0].toFloat()
        p1y = screenPoints[1][1].toFloat()
        p2x = screenPoints[2][0].toFloat()
        p2y = screenPoints[2][1].toFloat()



        drawLineWithRay(
            canvas,
            chartViewport,
            p0x,
            p0y,
            p1x,
            p1y,
            rayType,
            paoPen,
            rayPen,
            selected = isHot, penHighlight = penHalo
        )
        val d02 = sqrt(
            ((p2y - p0y) * (p2y - p0y) + (p2x - p0x) * (p2x - p0x)
                    ).toDouble()).toFloat()
        val d12 =
            sqrt(((p2y - p1y) * (p2y - p1y) + (p2x - p1x) * (p2x - p1x)).toDouble())
                .toFloat()
        val d01 =
            sqrt(((p0y - p1y) * (p0y - p1y) + (p0x - p1x) * (p0x - p1x)).toDouble())
                .toFloat()


        // s1 is the distance from P0, along the base, to the foot of the perpendicular from P2,
        // and xHalf/yHalf is that foot. Example: P0=(0,0), P1=(10,0) and P2=(4,3) give d01=10,
        // d02=5, d12²=45, s1=4, s2=6, foot (4,0) and delta (0,-3). If P0 equals P1, d01 is zero,
        // the foot becomes NaN, and hasParallel ends up false.
        val s1 = (d01 * d01 + d02 * d02 - d12 * d12) / (2 * d01)
        val s2 = (d01 - s1)
        val xHalf = (s1 * p1x + s2 * p0x) / (s1 + s2)
        val yHalf = (s1 * p1y + s2 * p0y) / (s1 + s2)

        deltaX = xHalf - p2x
        deltaY = yHalf - p2y

        // A P2 within 0.000001 of its foot on either axis draws no parallel line, and NaN deltas
        // fail both tests as well.
        hasParallel = abs(deltaX) > 0.000001 || abs(deltaY) > 0.000001
        if (hasParallel) {
            val pXp0 = PointF(p0x - deltaX, p0y - deltaY)
            val pXp0Offset = PointF(pXp0.x - p0x, pXp0.y - p0y)
            val k = sqrt((pXp0Offset.x * pXp0Offset.x + pXp0Offset.y * pXp0Offset.y).toDouble())
                .toFloat() - 0f

            val lkXp0 = k + 0f
            // With k above zero, xm and ym reduce to P0 and x2end reduces to P1.x. y2end reduces
            // to P1.y except for a vertical base, where 0/0 makes it NaN and yEnd falls back to
            // P1.y.
            val xm = (pXp0.x * 0f + k * p0x) / lkXp0
            val ym = (0f * pXp0.y + k * p0y) / lkXp0
            val x2end = xm + (p1x - p0x)
            val y2end = ym + (x2end - xm) * (p1y - p0y) / (p1x - p0x)
            val shiftY = p0y - pXp0.y
            val shiftX = p0x - pXp0.x
            val yEnd = if (y2end.isNaN() || y2end < chartViewport.plotRect.bottom) p1y else y2end
            // Subtracting the shift moves both ends by P2's offset from the base, so the example
            // gives addP1=(0,3) and addP2=(10,3).
            addP1 = PointF(xm - shiftX, ym - shiftY)
            addP2 = PointF(x2end - shiftX, yEnd - shiftY)

            // P2's screen point is overwritten with the middle of the parallel line, (5,3) in the
            // example, so later handle drawing and hit tests use that spot.
            screenPoints[2][0] = addP1.x + (addP2.x - addP1.x) / 2.0
            screenPoints[2][1] = addP1.y + (addP2.y - addP1.y) / 2.0
            drawLineWithRay(
                canvas,
                chartViewport,
                addP1.x,
                addP1.y,
                addP2.x,
                addP2.y,
                rayType,
                paoPen,
                rayPen,
                selected = isHot, penHighlight = penHalo
            )
        }
    }

    override fun drawSelection(
        canvas: Canvas,
        chartViewport: ChartViewport
    ) {
        // The highlighted channel goes first, then all three handles on top of it.
        drawPriceChanel(canvas, chartViewport, true)
        drawPoint(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
        drawPoint(
            canvas,
            chartViewport,
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat()
        )
        drawPoint(
            canvas,
            chartViewport,
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat()
        )

    }

    /**
     * Returns the first of the three points whose x and y both lie strictly within POINT_DX of the
     * touch, so the lower index wins on overlap; -1 means no handle was hit.
     */
    override fun findSelectedPoint(xPx: Float, yPx: Float): Int {

        for (i in 0..2) {
            val point = screenPoints[i]

            if (point[0] - xPx < POINT_DX && point[0] - xPx > -POINT_DX) {
                if (point[1] - yPx < POINT_DX && point[1] - yPx > -POINT_DX) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * The inserts at indices 1, 2 and 3 need the inherited list to hold at least one item. Each
     * checkbox reads its state from rayType, with DOUBLE_RAY checking both, and writes back
     * through toggleLeftRay or toggleRightRay. Every call creates fresh UUIDs.
     */
    override fun getProperties(): MutableList<Identifiable> {
        val list = super.getProperties()
        list.add(
            1, DrawingCheckSetting(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_extend_left),
                { core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY },
                { value -> core.toggleLeftRay(value) }
            )
        )
        list.add(
            2, DrawingCheckSetting(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_extend_right),
                { core.rayType == RayType.RIGHT_RAY || core.rayType == RayType.DOUBLE_RAY },
                { value -> core.toggleRightRay(value) }
            )
        )

        list.add(3, LineDrawing.PaddingLine())
        return list
    }


    override fun isSelectCheck(
        xF: Float,
        yF: Float,
        selectionRect: RectF
    ): Boolean {
        val start = PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
        val end = PointF(screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat())
        // The base line is tested first, and the cached parallel line counts only while
        // hasParallel holds.
        return isSelectedLineWithRay(start, end, selectionRect, xF, yF) || hasParallel && isSelectedLineWithRay(
            addP1, addP2, selectionRect, xF, yF
        )
    }


}
