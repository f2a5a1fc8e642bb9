/*
 * Draws an Andrews pitchfork from three screen points: A (index 0) is the handle, and B and C
 * (indices 1 and 2) are the bases of the prongs. drawTool finds the midpoint of BC and the shift
 * from A to that midpoint, and stores them in xc, yc, dx and dy. It then draws the median line
 * plus two lines parallel to it through B and C. draw runs drawTool unselected before the base
 * class draw, while drawSelection adds the AB and AC guide lines, the handles and a highlighted
 * drawTool pass. isSelectCheck reuses the stored fields, so hit-testing follows the points as of
 * the last drawTool call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.AndrewsPitchforkDrawing

class AndrewsPitchforkToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {

    /**
     * Shift from A to the midpoint of BC. drawTool sets it and isSelectCheck reads it, and it
     * stays 0 until the first draw.
     */
    var dx = 0f
    var dy = 0f
    /**
     * Midpoint of BC in screen pixels, which is the far end of the median line.
     */
    var xc = 0f
    var yc = 0f

    init {
        // Ray extensions of this tool are drawn dotted.
        setRayDashStyle(LineStyle.DOT)
    }

    override fun createNewToolCore(): Drawing {
        return AndrewsPitchforkDrawing().importSettings()
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        drawTool(canvas, ww, false)
        super.draw(canvas, ww)
    }

    /**
     * The guide lines AB and AC use penGeneratix for both segment and ray. The handles come next,
     * and the pitchfork is redrawn last so it sits on top of both.
     */
    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        // draw AB
        drawLineWithRay(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            dataCacheTool.rayType,
            penGeneratix,
            penGeneratix
        )
        // draw AC
        drawLineWithRay(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat(),
            dataCacheTool.rayType,
            penGeneratix,
            penGeneratix
        )
        drawAllPoints(
            canvas,
            ww
        )
        drawTool(
            canvas,
            ww,
            true
        )
    }

    fun drawTool(canvas: Canvas, ww: ChartViewport, selected: Boolean) {
        val pen = this.pen
        val penRay = this.penRay
        val rayType = dataCacheTool.rayType

        // median point of BC and the shift from A to it
        yc = ((screenPoints[2][1] + screenPoints[1][1]) / 2).toFloat()
        xc = ((screenPoints[2][0] + screenPoints[1][0]) / 2).toFloat()
        // Example: A=(0,0), B=(100,50) and C=(100,150) give midpoint (100,100) and shift
        // (100,100). The prongs then run from B to (200,150) and from C to (200,250), both
        // parallel to the median.
        dx = (xc - screenPoints[0][0]).toFloat()
        dy = (yc - screenPoints[0][1]).toFloat()

        // draw AR1
        drawLineWithRay(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            xc,
            yc,
            rayType,
            pen,
            penRay,
            selected,
            penHalo
        )
        // draw BR2
        drawLineWithRay(
            canvas,
            ww,
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            screenPoints[1][0].toFloat() + dx,
            screenPoints[1][1].toFloat() + dy,
            rayType,
            pen,
            penRay,
            selected,
            penHalo
        )
        // draw CR3
        drawLineWithRay(
            canvas,
            ww,
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat(),
            screenPoints[2][0].toFloat() + dx,
            screenPoints[2][1].toFloat() + dy,
            rayType,
            pen,
            penRay,
            selected,
            penHalo
        )
    }

    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        val a = PointF(
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
        val b = PointF(
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat()
        )
        val c = PointF(
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat()
        )
        val r1 = PointF(xc, yc)
        // Prong end points are rebuilt from the cached shift, so they match what drawTool last
        // drew.
        val r2 = PointF(b.x + dx, b.y + dy)
        val r3 = PointF(c.x + dx, c.y + dy)

        // A hit on any of five lines selects the tool: the median, the two prongs, or the guide
        // lines AB and AC that only drawSelection shows.
        return isSelectedLineWithRay(a, r1, screenRect, x, y)
                || isSelectedLineWithRay(b, r2, screenRect, x, y)
                || isSelectedLineWithRay(c, r3, screenRect, x, y)
                || isSelectedLineWithRay(a, b, screenRect, x, y)
                || isSelectedLineWithRay(a, c, screenRect, x, y)
    }
}
