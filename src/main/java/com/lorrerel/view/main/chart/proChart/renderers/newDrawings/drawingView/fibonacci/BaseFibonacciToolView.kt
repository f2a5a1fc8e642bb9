/*
 * Base view for Fibonacci drawing tools. Subclasses draw the levels in drawFib, which draw calls
 * with the flag off and drawSelection calls with it on. The other helpers serve that hook:
 * drawFibonacciText puts a label on a rounded plate kept inside the plot rect, formatFibonacciText
 * builds the label text as a percent, a price or both, and getFibLineStyle picks the pen and label
 * color for each level. getProperties lists the editable entries, with one entry per level.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import java.util.UUID
import androidx.core.graphics.ColorUtils
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.getFontHeight
import com.lorrerel.utils.extension.measureTextWidth
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingLevel
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.UuidDrawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibLineStyle
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDrawingBase
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions

open class BaseFibonacciToolView(core: Drawing) : ToolView(core) {
    override fun draw(canvas: Canvas, ww: ChartViewport) {
        canvas.save()
        // drawFib runs before super.draw, so whatever ToolView draws ends up on top of the levels.
        // The save and restore around both undo any canvas state that drawFib leaves behind.
        drawFib(canvas, ww, false)
        super.draw(canvas, ww)
        canvas.restore()
    }

    /**
     * Subclasses override this hook to draw their levels. drawSelection passes true for the
     * selection pass.
     */
    open fun drawFib(canvas: Canvas, ww: ChartViewport, drawSelection: Boolean) {
        //NO-OP
    }

    fun drawFibonacciText(
        canvas: Canvas,
        ww: ChartViewport,
        text: String,
        xStart: Float,
        xEnd: Float,
        y: Float,
        rotateDegrees: Float? = null,
        textColor: Int,
    ) {
        val tmargin = dpToPx(4)
        textPen.setColor2(textColor)
        val h = textPen.paint.getFontHeight()
        val w = textPen.paint.measureTextWidth(text)
        // By default the label ends 2 * tmargin to the left of xStart. For example, with w = 40,
        // tmargin = 4 and xStart = 100, the label starts at x = 52.
        var textPosition = PointF(xStart - w - 2 * tmargin, y)

        val saved = canvas.save()
        try {
            // When rotated, the position is relative to a new origin at (xStart, y). The plot-edge
            // clamping below is then skipped.
            if (rotateDegrees != null) {
                canvas.translate(xStart, y)
                canvas.rotate(rotateDegrees)
                textPosition = PointF(-w - 2 * tmargin, h / 2)
            } else {
                // A label at or beyond the top edge moves down, and one at or beyond the bottom
                // edge moves up, so the plate stays visible.
                if (textPosition.y <= ww.plotRect.top) {
                    textPosition.y += h / 2 + 3 * tmargin
                } else if (textPosition.y >= ww.plotRect.bottom) {
                    textPosition.y -= h / 2 + tmargin
                }

                // Past the left edge the label is nudged right by tmargin. For left and double
                // rays it instead moves so that its right end sits at xEnd.
                if (textPosition.x <= ww.plotRect.left) {
                    textPosition.x += tmargin
                    if (core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY) {
                        textPosition.x = xEnd - w
                    }
                } else if (textPosition.x + w + tmargin >= ww.plotRect.right) {
                    textPosition.x = ww.plotRect.right - w - tmargin
                }
            }

            // For left and double rays the label is raised by tmargin + h / 2, and this holds in
            // the rotated case too.
            if (core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY) {
                textPosition.y = textPosition.y - tmargin - (h / 2)
            }

            // The plate extends tmargin past the text on each side. Vertically it runs from y -
            // h/2 - 2*tmargin to y + h/2.
            val plateRect = RectF(
                textPosition.x - tmargin,
                textPosition.y - (h / 2) - 2 * tmargin,
                textPosition.x + w + tmargin,
                textPosition.y + h / 2,
            )
            canvas.drawRoundRect(plateRect, dpToPx(3), dpToPx(3), plateBackgroundPen.paint)

            canvas.drawText(
                text,
                textPosition.x + w / 2,
                textPosition.y,
                textPen.paint,
            )
        } finally {
            // The finally block restores the count even if drawing throws, which also undoes the
            // translate and rotate.
            canvas.restoreToCount(saved)
        }
    }

    override fun drawSelection(
        canvas: Canvas,
        ww: ChartViewport,
    ) {
        drawFib(canvas, ww, true)

        drawAllPoints(canvas, ww)
    }

    fun formatFibonacciText(
        percentAbsolute: Double,
        dataFormat: FibonacciDataFormat? = null,
        points: PointSeries,
    ): String? {
        // Returns null when the core is not a FibonacciDrawingBase or when there is no symbol info
        // for its symbolId.
        val f = core as? FibonacciDrawingBase ?: return null
        val symbol = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[core.symbolId] ?: return null

        // Price at the given level percentage between the second and the first point
        val intersectionPrice =
            points.getPoint(1).getValue(1) + percentAbsolute.toFloat() / 100 *
                    (points.getPoint(0).getValue(1) -
                            points.getPoint(1).getValue(1))

        // An explicit dataFormat overrides the drawing's own format. For example, with point 1 at
        // 100, point 0 at 200 and 61.8 percent, the price is 100 + 0.618 * 100 = 161.8.
        return when (dataFormat ?: f.dataFormat) {
            FibonacciDataFormat.PERCENT -> "${percentAbsolute.formatNumber(2)}%"
            FibonacciDataFormat.PRICE -> symbol.formatPriceWithType(intersectionPrice)
            FibonacciDataFormat.PRICE_PERCENT -> "${percentAbsolute.formatNumber(2)}% ${
                symbol.formatPriceWithType(
                    intersectionPrice
                )
            }"
            else -> null
        }
    }

    fun getFibLineStyle(isHighlighted: Boolean, level: FibonacciLevelOptions): FibLineStyle {
        // A custom level uses its own line color and width, with alpha 125 when highlighted, and
        // level.color for the text. Otherwise the shared pens and the textPen color are used.
        if (level.useCustom) {
            val color = if (isHighlighted) ColorUtils.setAlphaComponent(level.lineColor, 125) else level.lineColor
            val p = PaintConfig(color)
            p.setStrokeWidth2(level.lineWidth)
            return FibLineStyle(p, level.color)
        }
        val usingPen = if (isHighlighted) penHighlight else pen
        return FibLineStyle(usingPen, textPen.color)
    }

    override fun getProperties(): MutableList<Identifiable> {
        val properties = super.getProperties()
        (core as? FibonacciDrawingBase)?.let { fb ->
            properties.add(UuidDrawing())

            // Each level adds a CenterLine followed by a DrawingLevel numbered from 1 with a fresh
            // random UUID. The callback writes the edited level back into its options.
            fb.levels.forEachIndexed { index, fibonacciLevelOptions ->
                properties.add(LineDrawing.CenterLine())
                properties.add(DrawingLevel(UUID.randomUUID(), index + 1, fibonacciLevelOptions) { level -> fibonacciLevelOptions.setLevel(level) })
            }
        }
        // PaddingLine is appended whether or not the core is a Fibonacci drawing.
        properties.add(LineDrawing.PaddingLine())
        return properties
    }
}
