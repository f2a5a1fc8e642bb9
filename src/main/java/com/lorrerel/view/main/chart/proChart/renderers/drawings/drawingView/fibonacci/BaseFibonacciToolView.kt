/*
 * Base view for Fibonacci drawings. Subclasses draw their levels in drawFib: draw calls it
 * unselected, and drawSelection calls it selected before adding the point handles. The class gives
 * those subclasses shared helpers. One draws a label plate that ends left of a level's end point
 * and is kept inside the plot area. One builds the label text as a percentage and/or a price
 * between the first two points. One picks a level's line style from its custom options or the
 * view's shared pens. The properties list adds one editable row per level.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.withSave
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.getFontHeight
import com.lorrerel.utils.extension.measureTextWidth
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingLevel
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.UuidDrawing as DrawingPlaceholder
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2
import java.util.UUID
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoints
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibLineStyle
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat

abstract class BaseFibonacciToolView(dataCacheTool: DataCacheTool) : ToolView(dataCacheTool) {

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        // The save/restore pair keeps any canvas transform made by drawFib or the base draw from
        // reaching later drawings.
        canvas.save()
        drawFib(canvas, ww, false)
        super.draw(canvas, ww)
        canvas.restore()
    }

    open fun drawFib(canvas: Canvas, ww: ChartViewport, isSelected: Boolean) {}

    fun drawFibonacciText(
        canvas: Canvas, ww: ChartViewport, text: String, x: Float, rayLeftX: Float, y: Float, angle: Float? = null, color: Int) {
        val padding = dpToPx(4).toFloat()
        textPen.setColor2(color)
        val height = this@BaseFibonacciToolView.textPen.paint.getFontHeight()
        val width = this@BaseFibonacciToolView.textPen.paint.measureTextWidth(text)
        // The start point puts the text's right end 2·padding left of x: x 500, width 60 and
        // padding 4 give 432, so the plate spans 428 to 496.
        var point = PointF(x - width - padding * 2, y)

        canvas.withSave {
            if (angle != null) {
                this.translate(x, y)
                this.rotate(angle)
                // After translate and rotate, coordinates are relative to (x, y), so the plot-area
                // clamps below are skipped.
                point = PointF(-width - padding * 2, height / 2)
            } else {
                // A label touching the plot's top edge is pushed down, and one at the bottom edge
                // is pushed up, so the plate stays inside the plot.
                if (point.y <= ww.getPlotRect().top) {
                    point.y += height / 2 + padding * 3
                } else if (point.y >= ww.getPlotRect().bottom) {
                    point.y -= height / 2 + padding
                }

                if (point.x <= ww.getPlotRect().left) {
                    point.x += padding

                    // For left and double rays the label is anchored at rayLeftX instead, which
                    // overrides the padding shift above.
                    if (dataCacheTool.rayType == RayType.LEFT_RAY ||
                        dataCacheTool.rayType == RayType.DOUBLE_RAY ) {
                        point.x = rayLeftX - width
                    }
                } else if (point.x + width + padding >= ww.getPlotRect().right) {
                    point.x = ww.getPlotRect().right - width - padding
                }
            }

            // This applies in both rotated and unrotated mode and lifts the label by padding +
            // height/2.
            if (dataCacheTool.rayType == RayType.LEFT_RAY ||
                dataCacheTool.rayType == RayType.DOUBLE_RAY) {
                point.y -= padding + height / 2
            }

            // The plate box surrounds the baseline point: point.y 300, height 20 and padding 4
            // give a top of 282 and a bottom of 310, and the text is drawn centred on its width.
            val rect = RectF(
                point.x - padding,
                point.y - height / 2 - padding * 2, point.x + width + padding,
                point.y + height / 2
            )

            canvas.drawRoundRect(rect, dpToPx(3).toFloat(), dpToPx(3).toFloat(), plateBackgroundPen.paint)
            canvas.drawText(text, point.x + width / 2, point.y, this@BaseFibonacciToolView.textPen.paint)
        }
    }

    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        drawFib(canvas, ww, true)

        drawAllPoints(canvas, ww)
    }

    fun formatFibonacciText(fibonacciNumber: Double, dataFormat: FibonacciDataFormat? = null , points : ScreenPoints): String? {
        // Returns null when the cache is not a Fibonacci one, when no symbol is assigned, or when
        // no symbol info is loaded.
        val dc = dataCacheTool as? BaseFibonacciDataCacheTool ?: return null

        val assignSymbolId = dc.assignedSymbolId ?: return null
        val symbolInfo = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[assignSymbolId] ?: return null
        // Price at the given percentage between the second and the first point
        val priceValue = points[1][1] + fibonacciNumber.toFloat() / 100 * (points[0][1] - points[1][1])

        // Example of priceValue: with a second-point value of 100 and a first-point value of 200,
        // 61.8 gives 161.8, 0 gives 100 and 100 gives 200. The format argument overrides the
        // cache's own, and a format without a branch gives null.
        val format = dataFormat ?: dc.dataFormat
        return when (format) {
            FibonacciDataFormat.PRICE_PERCENT -> "${fibonacciNumber.formatNumber(2)}% ${symbolInfo.formatPriceWithType(priceValue)}"
            FibonacciDataFormat.PRICE -> symbolInfo.formatPriceWithType(priceValue)
            FibonacciDataFormat.PERCENT -> "${fibonacciNumber.formatNumber(2)}%"
            else -> null
        }
    }

    /**
     * A custom level gets a new PaintConfig with its own line colour, lightened when selected, its
     * own width and its own text colour. Other levels share pen or penHighlight and textPen's
     * colour, so any change to the returned paint reaches every default level.
     */
    fun getFibLineStyle(isSelected: Boolean, level: FibonacciLevelOptions) : FibLineStyle {
        if (level.useCustom) {
            val color = if (isSelected) (DataCacheTool.Companion as DataCacheTool.Companion).getLighterColor(level.lineColor) else level.lineColor
            val paintConfig = PaintConfig(color)
            paintConfig.setStrokeWidth2(level.lineWidth)
            return FibLineStyle(paintConfig, level.color)
        } else {
            val paintConfig = if (isSelected) penHighlight else pen
            return FibLineStyle(paintConfig, textPen.color)
        }
    }

    /**
     * The list is built anew on each read, with fresh random UUIDs. With three levels, the base
     * rows come first, then a placeholder, three CenterLine/DrawingLevel pairs numbered 1 to 3,
     * and a closing PaddingLine, which is added even for non-Fibonacci caches.
     */
    override val properties: MutableList<Any>
        get() {
        val properties = super.properties.toMutableList()

        val fibonacciDataCache = dataCacheTool as? BaseFibonacciDataCacheTool

        if (fibonacciDataCache != null) {
            properties.add(DrawingPlaceholder())
            fibonacciDataCache.levelsOptions.forEachIndexed { index, levelsOption ->
                properties.add(LineDrawing.CenterLine())
                // The settings row edits a copy in the drawing model; a changed level is written back.
                properties.add(DrawingLevel(UUID.randomUUID(), index + 1, FibonacciLevelOptions2(levelsOption.level,
                    levelsOption.useCustom, PointValues(levelsOption.screenPoints.point), levelsOption.lineWidth,
                    levelsOption.lineColor, levelsOption.color)) { level -> levelsOption.level = level })
            }
        }

        properties.add(LineDrawing.PaddingLine())
        return properties
    }
}
