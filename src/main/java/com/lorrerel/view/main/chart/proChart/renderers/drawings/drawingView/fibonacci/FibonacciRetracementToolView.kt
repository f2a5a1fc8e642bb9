/*
 * Draws a Fibonacci retracement between two anchor points and hit-tests its level lines. drawFib
 * maps each level's price, taken between the two anchor prices, to a screen y and stores the
 * resulting horizontal segment in that level's screenPoints. isSelectCheck then reads those stored
 * segments, so selection depends on coordinates written by earlier draws. importSettings copies
 * the cache's levels and data format into a FibonacciRetracement core, and properties adds extend
 * and data-format controls to the base settings list.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciRetracementDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciRetracement
import kotlin.math.min

class FibonacciRetracementToolView(
    dataCacheTool: DataCacheTool
) : BaseFibonacciToolView(dataCacheTool) {

    /**
     * Builds a fresh FibonacciRetracement core and fills it from the current cache through
     * importSettings.
     */
    override fun createNewToolCore(): Drawing =
        importSettings(FibonacciRetracement())

    override fun drawFib(canvas: Canvas, ww: ChartViewport, isPreview: Boolean) {
        // A missing renderer, chart, series settings or cursor mapper, or a cache of another type,
        // skips drawing entirely.
        val seriesRenderer = ww.seriesRenderer ?: return
        val chart = seriesRenderer.chart ?: return
        val cs = chart.cashItemSeriesSettings ?: return
        val mapper = ww.cursorInfo ?: return

        val data = dataCacheTool as? FibonacciRetracementDataCacheTool ?: return

        val levels = data.levelsOptions
        val points = dataCacheTool.copyPoints()
        val rect = ww.plotRect

        val rayType = dataCacheTool.rayType

        // dy is the price span from the first anchor to the second; anchors at prices 100 and 150
        // give dy = 50.
        val dy = (points[1][1] - points[0][1])
        val widthPx = Math.abs(screenPoints[1][0] - screenPoints[0][0])

        // Level lines start at the leftmost anchor and run five anchor-widths to the right,
        // clipped to the plot's right edge; anchors at x 40 and 100 give startX = 40 and endX =
        // min(340, right).
        val startX = min(screenPoints[0][0], screenPoints[1][0])
        val endX = min(startX + widthPx*5, rect.right.toDouble())

// Вспомогательная линия от начала до конца
        drawLineWithRay(
            canvas,ww,
            screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat(),
            RayType.NO_RAY,
            penGeneratix
        )


// --- Основные уровни ---
        val drawingValueMode = if (ww.isLockScale) cs.scaleMode else ScaleMode.ABSOLUTE
        // With an unlocked scale the price is mapped as an absolute value; with a locked scale the
        // series' scale mode decides whether it first goes through the percent or log transform.
        for (level in levels) {
            // Level 0 lands on the second anchor's price and level 100 on the first; with prices
            // 100 and 150, level 61.8 gives 150 - 50 * 61.8 / 100 = 119.1.
            val value = points[1][1] - (dy * level.level / 100)

            val y = when (drawingValueMode) {
                ScaleMode.ABSOLUTE -> mapper.priceToY(value)
                ScaleMode.RELATIVE -> mapper.priceToY(cs.percentScale.forward(value))
                ScaleMode.LOG -> mapper.priceToY(cs.logScale.forward(value))
                else -> 0f
            }
            // Only levels strictly inside the plot vertically get new screenPoints (startX, y,
            // endX) and a line; the others keep whatever screenPoints they already held.
            if (y > rect.top && y < rect.bottom) {
                level.screenPoints = ScreenPoint(listOf(startX, y.toDouble(), endX))
                drawLineWithRay(
                    canvas,ww,
                    startX.toFloat(), y,
                    endX.toFloat(), y,
                    rayType,
                    pen,penRay,isPreview,penHalo
                )
            }
            // A null name skips only this level's label, since its line has already been drawn.
            val levelName: String? = formatFibonacciText(level.level, points = points)
            if (levelName == null) continue
            // xTextDraw is the leftmost anchor if that lies right of the plot's left edge, else
            // the left edge if that is left of endX, else endX; it only decides whether the label
            // is drawn, and the label itself spans startX to endX.
            val xTextDraw = if(min(screenPoints[0][0],screenPoints[1][0])>rect.left) min(screenPoints[0][0],screenPoints[1][0])
                else if(rect.left<endX) rect.left.toDouble()
                else endX
            // Labels are skipped in preview, when the level lies outside the plot, and when both
            // anchors share a screen y, because every level then falls on the same line.
            if (!isPreview&&screenPoints[0][1]!=screenPoints[1][1]&&xTextDraw<rect.right&&y>rect.top&&y<rect.bottom) drawFibonacciText(canvas,ww,levelName,startX.toFloat(),endX.toFloat(),y,color = textPen.color)
        }
    }

    /**
     * Inserts four entries at positions 1 to 4 in this order, so each add depends on the one
     * before, and the base list needs at least one entry; new UUIDs are created on every read.
     */
    override val properties: MutableList<Any>
        get() {
        return super.properties.apply {
            // Checked when the ray extends left, either alone or in both directions.
            add(1, DrawingCheckSetting(UUID.randomUUID(),
                StringResources.INSTANCE.getString(R.string.drawing_setting_extend_left),
                { dataCacheTool.rayType==RayType.LEFT_RAY||dataCacheTool.rayType==RayType.DOUBLE_RAY },
                { extend -> dataCacheTool.pressExtendLeft(extend) }
            ))
            add(2, DrawingCheckSetting(UUID.randomUUID(),
                StringResources.INSTANCE.getString(R.string.drawing_setting_extend_right),
                { dataCacheTool.rayType==RayType.RIGHT_RAY||dataCacheTool.rayType==RayType.DOUBLE_RAY },
                { extend -> dataCacheTool.pressExtendRight(extend) }
            ))
            val list = FibonacciDataFormat.values().toList()
            val names = list.map { it.stringName }
            // Data format picker; reads fall back to NONE when the cache is not a retracement
            // cache, and writes are then dropped.
            add(3, DrawingListObject<FibonacciDataFormat>(UUID.randomUUID(),
                StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format),
                { names },
                { list },
                { (dataCacheTool as? FibonacciRetracementDataCacheTool)?.dataFormat?: FibonacciDataFormat.NONE },
                { (dataCacheTool as? FibonacciRetracementDataCacheTool)?.dataFormat = it }
            ))
            add(4, LineDrawing.PaddingLine())
        }
    }

    /**
     * The hard casts throw ClassCastException if the cache or core belongs to another tool type;
     * each level is copied into a new core level, with its screen coordinates wrapped in
     * PointValues.
     */
    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        val levelsOld = dataCacheTool as FibonacciRetracementDataCacheTool
        val myCore = core as FibonacciRetracement
        val levelOptions = levelsOld.levelsOptions.map { pLevel-> FibonacciLevelOptions2(pLevel.level,pLevel.useCustom, PointValues(pLevel.screenPoints.point),pLevel.lineWidth,pLevel.lineColor,pLevel.color) }
        myCore.levels = levelOptions
        myCore.dataFormat = levelsOld.dataFormat
        return myCore
    }

    /**
     * Tests each level as a horizontal segment from (screenPoints[0], screenPoints[1]) to
     * (screenPoints[2], screenPoints[1]), matching the layout drawFib stores, and returns true on
     * the first hit.
     */
    override fun isSelectCheck(px: Float, py: Float, screenRect: RectF): Boolean {
        val data = dataCacheTool as? FibonacciRetracementDataCacheTool ?: return false
        val levels = data.levelsOptions

        if (levels != null) {
            for (level in levels) {
                if (isSelectedLineWithRay(
                    PointF(level.screenPoints[0].toFloat(),level.screenPoints[1].toFloat()),
                    PointF(level.screenPoints[2].toFloat(),level.screenPoints[1].toFloat()), screenRect, px, py)) {
                        return true
                }
            }
        }
        return false
    }

}
