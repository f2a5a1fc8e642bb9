/*
 * Draws a horizontal line from the drawing's single anchor to the right edge of the plot, with a
 * price label at that edge. drawHorizontalLine does the work for both passes. The normal pass
 * draws with pen and may add the label, while the selection pass draws with penHighlight, skips
 * the label and adds one handle point. isSelectCheck tests the same start-to-right-edge segment
 * together with the drawing's ray type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.HorizontalLineDrawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView

class HorizontalLineToolView(core: Drawing) : ToolView(core) {
    private fun drawHorizontalLine(
        canvas: Canvas,
        chartViewport: ChartViewport,
        isSelected: Boolean
    ) {
        // Any core other than HorizontalLineDrawing draws nothing; the cast only narrows the type
        // of the same core object.
        val core = core as? HorizontalLineDrawing ?: return

        val pen = if (isSelected) penHighlight else pen
        val rect = chartViewport.plotRect
        val rayType = core.rayType

        val sessionManager = ApiManager.instance.sessionManager
        val symbolInfo = sessionManager.repositoryManager.symbolInfos[this.core.symbolId]
        // The label text comes from the model price in points[0][1], not the screen y, and is
        // formatted by the symbol's info; an unknown symbolId gives null, so no label is drawn.
        val labelText = symbolInfo?.formatPriceWithType(core.points[0][1])

        val start = PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
        // The end shares the start's y, so the line stays level up to plotRect.right;
        // drawLineWithRay adds any ray according to rayType.
        drawLineWithRay(
            canvas,
            chartViewport,
            start.x,
            start.y,
            rect.right,
            start.y,
            rayType,
            pen,
            penRay,
            selected = isSelected,
            penHighlight = penHalo
        )
        // price label at the right edge, only while the start point is visible
        if (!isSelected && labelText != null && rect.contains(start.x, start.y)) {
            canvas.drawLabel(
                StringPlateData(),
                labelText,
                PointF(rect.right, screenPoints[0][1].toFloat()),
                textPen.color,
                textPen.textSize ?: 0f,
                plateBackgroundPen.color
            )
        }
    }

    override fun draw(canvas: Canvas, chartViewport: ChartViewport) {
        drawHorizontalLine(canvas, chartViewport, isSelected = false)
        // super.draw runs after, so what it paints lands over the line and its label.
        super.draw(canvas, chartViewport)
    }

    override fun drawSelection(
        canvas: Canvas,
        chartViewport: ChartViewport
    ) {
        drawHorizontalLine(canvas, chartViewport, isSelected = true)
        // Only one handle exists, at the anchor.
        drawPoint(
            canvas,
            chartViewport,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
    }

    override fun isSelectCheck(
        xF: Float,
        yF: Float,
        selectionRect: RectF
    ): Boolean {
        val core = core as? HorizontalLineDrawing ?: return false
        val start = PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
        // The end here uses the right edge of selectionRect rather than plotRect, while y stays at
        // the anchor's screen y.
        val end = PointF(selectionRect.right, screenPoints[0][1].toFloat())
        return isSelectedLineWithRay(start, end, core.rayType, selectionRect, xF, yF)
    }
}
