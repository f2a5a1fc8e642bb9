/*
 * Renders an Andrews pitchfork from three screen points. The median runs from P0 to the midpoint
 * of P1 and P2, and two tines start at P1 and P2 and each move by the same offset as the median.
 * drawTool computes that midpoint and offset, stores them in fields, and draws the three lines.
 * draw calls it plainly, and drawSelection calls it highlighted after the P0–P1 and P0–P2 handle
 * lines and the points. isSelectCheck reuses the stored midpoint and offset, so its answer
 * reflects the geometry of the most recent drawTool call.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

class AndrewsPitchforkToolView(core: Drawing) : ToolView(core) {
    /*
    * Xc=[(P1.x+P2.x)/2]
    * Yc=[(P1.y+P2.y)/2]
    * dx=Xc-P0.x
    * dy=Yc-P0.y
    * median=P0->Xc,Yc
    * left=P1->P1+(dx,dy)
    * right=P2->P2+(dx,dy)
    * */
    init {
        setRayDashStyle(LineStyle.DOT)
    }

    override fun draw(canvas: Canvas, chartViewport: ChartViewport) {
        drawTool(canvas, chartViewport, false)
        // super.draw runs after the pitchfork lines, so whatever it paints lands on top of them.
        super.draw(canvas, chartViewport)
    }

    override fun drawSelection(
        canvas: Canvas,
        chartViewport: ChartViewport
    ) {
        // Selection adds the two handle lines P0→P1 and P0→P2, using penGeneratix for both the
        // segment and its ray.
        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            core.rayType,
            penGeneratix,
            penGeneratix
        )
        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat(),
            core.rayType,
            penGeneratix,
            penGeneratix
        )
        drawAllPoints(canvas, chartViewport)
        // The highlighted pitchfork is drawn last, over the handle lines and the points.
        drawTool(canvas, chartViewport, true)

    }

    /**
     * Cached midpoint of P1 and P2 and the median offset, written by drawTool and read by
     * isSelectCheck; all four stay 0 until the first draw.
     */
    var xc = 0f
    var yc = 0f

    var dx = 0f
    var dy = 0f
    fun drawTool(canvas: Canvas, chartViewport: ChartViewport, isHot: Boolean) {
        val pao = pen
        val rayPaos = penRay
        val rayType = core.rayType


        //drawing median line
        xc = ((screenPoints[2][0] + screenPoints[1][0]) / 2.0).toFloat()
        yc = ((screenPoints[2][1] + screenPoints[1][1]) / 2.0).toFloat()

        // Example: P0=(0,0), P1=(10,-5) and P2=(10,5) give xc=10, yc=0, dx=10 and dy=0, so the
        // tines run from (10,-5) to (20,-5) and from (10,5) to (20,5).
        dx = (xc - screenPoints[0][0]).toFloat()
        dy = (yc - screenPoints[0][1]).toFloat()

        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            xc,
            yc,
            rayType,
            pao,
            rayPaos,
            selected = isHot,
            penHighlight = penHalo
        )
        // Each tine starts at its anchor and ends one median offset away, which keeps it parallel
        // to the median and as long as it.
        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            screenPoints[1][0].toFloat() + dx,
            screenPoints[1][1].toFloat() + dy,
            rayType,
            pao,
            rayPaos,
            selected = isHot,
            penHighlight = penHalo

        )
        drawLineWithRay(
            canvas,
            chartViewport,
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat(),
            screenPoints[2][0].toFloat() + dx,
            screenPoints[2][1].toFloat() + dy,
            rayType,
            pao,
            rayPaos,
            selected = isHot,
            penHighlight = penHalo
        )

    }

    override fun isSelectCheck(
        xF: Float,
        yF: Float,
        selectionRect: RectF
    ): Boolean {
        val s0 = PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
        val s1 = PointF(screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat())
        val s2 = PointF(screenPoints[2][0].toFloat(), screenPoints[2][1].toFloat())
        // sc, s3 and s4 rebuild the median end and the tine ends from the cached fields, not from
        // fresh screen points.
        val sc = PointF(xc, yc)
        val s3 = PointF(s1.x + dx, s1.y + dy)
        val s4 = PointF(s2.x + dx, s2.y + dy)

        // A hit on any of the five lines selects the drawing: the median, both tines, then the two
        // handle lines, which are tested even though only drawSelection paints them.
        return (isSelectedLineWithRay(s0, sc, selectionRect, xF, yF)
                || isSelectedLineWithRay(s1, s3, selectionRect, xF, yF)
                || isSelectedLineWithRay(s2, s4, selectionRect, xF, yF)
                || isSelectedLineWithRay(s0, s1, selectionRect, xF, yF)
                || isSelectedLineWithRay(s0, s2, selectionRect, xF, yF))
    }
}
