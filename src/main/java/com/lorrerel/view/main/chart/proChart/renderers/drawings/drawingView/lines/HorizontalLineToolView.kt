/*
 * Draws a horizontal line at the level of a single anchor point, running from that point to the
 * plot's right edge with the tool's ray setting, and labels the right edge with the formatted
 * price. Drawing and hit-testing both require the cache to be a HorizontalLineDataCacheTool; with
 * any other cache nothing is drawn and the line never reports a hit. drawSelection repeats the
 * line with the highlight pen and adds the anchor handle.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.canvas.drawLabel
import com.lorrerel.utils.canvas.StringPlateData
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.HorizontalLineDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.HorizontalLineDrawing

class HorizontalLineToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing {
        return HorizontalLineDrawing().importSettings()
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        drawHorizontalLine(canvas, ww, false)
        super.draw(canvas, ww)
    }

    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        drawHorizontalLine(canvas, ww, true)
        drawPoint(
            canvas,
            ww,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
    }

    private fun drawHorizontalLine(
        canvas: Canvas,
        chartDrawParams: ChartViewport,
        selected: Boolean
    ) {
        val dt = dataCacheTool as? HorizontalLineDataCacheTool ?: return

        // The selected pass swaps in penHighlight, but the ray pen and halo stay the same in both
        // passes.
        val pen = if (selected) penHighlight else this.pen
        val plotRect = chartDrawParams.plotRect
        val rayType = dt.rayType

        // The text is null when no symbol is assigned or the repository has no info for that id.
        // The value formatted is the stored data value of point 0, not a screen coordinate.
        val text = dt.assignedSymbolId?.let {
            ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[it]?.formatPriceWithType(
                dt.points[0][1]
            )
        }
        val screenPoint = PointF(
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
        // The end point shares y with the anchor, so the segment stays flat whatever rayType
        // extends it.
        drawLineWithRay(
            canvas,
            chartDrawParams,
            screenPoint.x,
            screenPoint.y,
            plotRect.right,
            screenPoint.y,
            rayType,
            pen,
            penRay,
            selected,
            penHalo,
        )

        // The label is skipped in the selected pass, when there is no text, or when the anchor
        // lies outside plotRect without a left ray. With a left ray the line still crosses the
        // plot while the anchor is off-screen, so the label still shows.
        if (selected || text == null || (!dt.leftRay && !plotRect.contains(screenPoint.x, screenPoint.y))) {
            return
        }

        canvas.drawLabel(
            StringPlateData(),
            text,
            PointF(plotRect.right, screenPoints[0][1].toFloat()),
            textPen.color,
            textPen.textSize ?: 0F,
            plateBackgroundPen.color,
        )
    }

    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        val dt = dataCacheTool as? HorizontalLineDataCacheTool ?: return false
        val screenPoint = PointF(
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat()
        )
        // The hit-test end point uses screenRect.right instead of plotRect.right, and rayType is
        // passed so the extensions can be selected too.
        return isSelectedLineWithRay(
            screenPoint,
            PointF(
                screenRect.right,
                screenPoints[0][1].toFloat()
            ),
            dt.rayType,
            screenRect,
            x,
            y
        )
    }
}
