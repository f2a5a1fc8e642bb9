/*
 * Draws a price channel: a main line through screen points 0 and 1, and a parallel line offset by
 * point 2's perpendicular distance from it. drawPriceChanel projects point 2 onto the main line
 * and shifts the main line by that offset. It stores the copy in addP1/addP2 along with
 * hasParallel, then moves point 2 to the copy's midpoint. isSelectCheck relies on those stored
 * values, so it matches only the most recent draw. properties adds extend-left and extend-right
 * switches, and findSelectedPoint picks among the three handles.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing.PaddingLine
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.PriceChannelDrawing
import kotlin.math.abs
import kotlin.math.sqrt

class PriceChannelToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {

    @Transient
    private var addP1 = PointF()

    @Transient
    private var addP2 = PointF()

    /** Whether the last draw drew the parallel line; isSelectCheck ignores addP1/addP2 otherwise. */
    @Transient
    private var hasParallel = false

    override fun createNewToolCore(): Drawing {
        return PriceChannelDrawing().importSettings()
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        drawPriceChanel(canvas, ww, false)
        super.draw(canvas, ww)
    }

    fun drawPriceChanel(
        canvas: Canvas,
        ww: ChartViewport,
        selected: Boolean
    ) {
        val x1 = screenPoints[0][0].toFloat()
        val y1 = screenPoints[0][1].toFloat()
        val x2 = screenPoints[1][0].toFloat()
        val y2 = screenPoints[1][1].toFloat()
        val x3 = screenPoints[2][0].toFloat()
        val y3 = screenPoints[2][1].toFloat()

        drawLineWithRay(
            canvas,
            ww,
            x1,
            y1,
            x2,
            y2,
            dataCacheTool.rayType,
            pen,
            penRay,
            selected,
            penHalo
        )

        val ac = sqrt((y3 - y1) * (y3 - y1) + (x3 - x1) * (x3 - x1))
        val bc = sqrt((y3 - y2) * (y3 - y2) + (x3 - x2) * (x3 - x2))
        val ab = sqrt((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2))

        // By the law of cosines, ka is the distance from point 0 along the main line to the foot
        // of point 2's perpendicular, and ka + kb equals ab. If points 0 and 1 coincide, ab is 0
        // and these values become NaN, which later leaves hasParallel false.
        val ka = (ab * ab + ac * ac - bc * bc) / (2 * ab) // kA
        val kb = ab - ka // kB

        // projection of the third point onto the main line
        val xc = (ka * x2 + kb * x1) / (ka + kb)
        val yc = (ka * y2 + kb * y1) / (ka + kb)

        // Vector from point 2 to its foot on the main line. Example: points (0,0), (100,0) and
        // (10,40) give ab 100, ka 10 and foot (10,0), so dx is 0 and dy is -40.
        val dx = xc - x3
        val dy = yc - y3

        // This is false when point 2 lies on the main line within 1e-6 px. It is also false when a
        // zero-length main line produces NaN, which fails both comparisons.
        hasParallel = abs(dx) > 0.000001 || abs(dy) > 0.000001
        if (hasParallel) {

            // With shift 0, t is the distance from point 0 to (x4, y4), and x5, y5 reduce to x1,
            // y1. t is nonzero here because hasParallel requires a nonzero offset.
            val shift = 0F

            val x4 = x1 - dx
            val y4 = y1 - dy

            val xLine = x4 - x1
            val yLine = y4 - y1
            val t = sqrt(xLine * xLine + yLine * yLine) - shift
            val x5 = (x4 * shift + t * x1) / (t + shift)
            val y5 = (shift * y4 + t * y1) / (t + shift)

            // second point of the parallel line, keeping the slope of the main line
            val lineDx = x2 - x1
            val x6 = x5 + lineDx
            // When lineDx is 0 (a vertical main line) this becomes 0/0 = NaN, which the check
            // below catches.
            var y6 = y5 + (x6 - x5) * (y2 - y1) / lineDx

            val shiftY = y1 - y4
            val shiftX = x1 - x4

            // Both a NaN y6 and one above the plot's bottom edge fall back to y2. The computed
            // value equals y2 up to rounding, so either branch yields y2 before the offset is
            // applied.
            if (y6.isNaN() || y6 < ww.plotRect.bottom) {
                y6 = y2
            }

            // Subtracting shiftX and shiftY, which equal dx and dy, moves the copy onto point 2's
            // side. In the example this gives addP1=(0,40) and addP2=(100,40).
            addP1 = PointF(
                x5 - shiftX,
                y5 - shiftY
            )
            addP2 = PointF(
                x6 - shiftX,
                y6 - shiftY
            )

            // Point 2 is rewritten to the parallel line's midpoint, (50,40) in the example, so its
            // handle snaps onto that line on every draw.
            screenPoints[2][0] =
                addP1.x + (addP2.x - addP1.x) / 2.0
            screenPoints[2][1] =
                addP1.y + (addP2.y - addP1.y) / 2.0

            drawLineWithRay(
                canvas,
                ww,
                addP1.x,
                addP1.y,
                addP2.x,
                addP2.y,
                dataCacheTool.rayType,
                pen,
                penRay,
                selected,
                penHalo
            )
        }
    }

    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        drawPriceChanel(canvas, ww, true)
        drawPoint(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )

        drawPoint(
            canvas,
            ww,
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat()
        )

        drawPoint(
            canvas,
            ww,
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat()
        )
    }

    /**
     * Each read builds a new list with fresh random UUIDs, and the inserts at indices 1 to 3 need
     * the base list to hold at least one entry. Extend left reads as checked for LEFT_RAY or
     * DOUBLE_RAY, and extend right for RIGHT_RAY or DOUBLE_RAY.
     */
    override val properties: MutableList<Any>
        get() {
            val list = super.properties.toMutableList()
            list.add(
                1,
                DrawingCheckSetting(UUID.randomUUID(),
                    StringResources.INSTANCE.getString(R.string.drawing_setting_extend_left),
                    {
                        dataCacheTool.rayType == RayType.LEFT_RAY || dataCacheTool.rayType == RayType.DOUBLE_RAY
                    },
                    {
                        dataCacheTool.pressExtendLeft(it)
                    }
                )
            )
            list.add(
                2,
                DrawingCheckSetting(UUID.randomUUID(),
                    StringResources.INSTANCE.getString(R.string.drawing_setting_extend_right),
                    {
                        dataCacheTool.rayType == RayType.RIGHT_RAY || dataCacheTool.rayType == RayType.DOUBLE_RAY
                    },
                    {
                        dataCacheTool.pressExtendRight(it)
                    }
                )
            )
            list.add(3, PaddingLine())
            return list
        }

    /**
     * Returns the first handle whose x and y are each strictly within POINT_DX of the touch, so a
     * lower index wins when handles overlap. Returns -1 when no handle is that close.
     */
    override fun findSelectedPoint(x: Float, y: Float): Int {
        for (i in 0..2) {
            if (screenPoints[i][0] - x < POINT_DX && screenPoints[i][0] - x > -POINT_DX) {
                if (screenPoints[i][1] - y < POINT_DX && screenPoints[i][1] - y > -POINT_DX) return i
            }
        }
        return -1
    }

    override fun gsonPostProcess() {
        super.gsonPostProcess()
        addP1 = PointF()
        addP2 = PointF()
    }

    /**
     * The parallel line is the one from the last draw, and counts only if that draw drew it.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        return isSelectedLineWithRay(
            PointF(
                screenPoints[0][0].toFloat(),
                screenPoints[0][1].toFloat()
            ),
            PointF(
                screenPoints[1][0].toFloat(),
                screenPoints[1][1].toFloat()
            ),
            screenRect,
            x,
            y
        ) || hasParallel && isSelectedLineWithRay(
            addP1,
            addP2,
            screenRect,
            x,
            y
        )
    }
}
