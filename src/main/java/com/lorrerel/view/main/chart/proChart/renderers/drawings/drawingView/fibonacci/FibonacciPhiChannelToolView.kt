/*
 * Draws a Fibonacci channel from three anchors and turns the cached tool state into a
 * FibonacciPhiChannel drawing. drawFib draws the first-to-second base line and the second-to-third
 * segment. It then derives the channel's perpendicular offset from the third anchor and draws one
 * line parallel to the base for each level, saving both ends of each line in that level's
 * screenPoints. isSelectCheck hit-tests those saved lines, and properties adds extend-left,
 * extend-right and data-format settings to the base settings list.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibLineStyle
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciPhiChannelDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciPhiChannel

internal open class FibonacciPhiChannelToolView(dataCacheTool: DataCacheTool) : BaseFibonacciToolView(dataCacheTool) {
    /**
     * Each read builds new settings with fresh random UUIDs and inserts them at positions 1 to 4
     * of super's list. That list must already hold at least one entry, or add throws
     * IndexOutOfBoundsException.
     */
    override val properties: MutableList<Any>
        get() {
            val propertises = super.properties
            propertises.add(1, DrawingCheckSetting(UUID.randomUUID(),
                AppResources.StringResources.getString(R.string.drawing_setting_extend_left),
                {
                    // Ticked for LEFT_RAY or DOUBLE_RAY, so a double ray shows both extend boxes
                    // as ticked.
                    dataCacheTool.rayType == RayType.LEFT_RAY
                            || dataCacheTool.rayType == RayType.DOUBLE_RAY
                },
                {
                    dataCacheTool.pressExtendLeft(it)
                }
            ))

            propertises.add(2, DrawingCheckSetting(UUID.randomUUID(),
                AppResources.StringResources.getString(R.string.drawing_setting_extend_right),
                {
                    dataCacheTool.rayType == RayType.RIGHT_RAY
                            || dataCacheTool.rayType == RayType.DOUBLE_RAY
                },
                {
                    dataCacheTool.pressExtendRight(it)
                }
            ))

            // Only NONE and PERCENT are offered. When the cache is not a phi channel cache, the
            // getter falls back to NONE and the setter does nothing.
            val dataTypes = listOf(
                FibonacciDataFormat.NONE,
                FibonacciDataFormat.PERCENT
            )
            val dataTypeNames = dataTypes.map { it.stringName }

            propertises.add(3, DrawingListObject(UUID.randomUUID(),
                AppResources.StringResources.getString(R.string.drawing_fibonacci_data_format),
                {
                    dataTypeNames
                },
                {
                    dataTypes
                },
                {
                    (dataCacheTool as? FibonacciPhiChannelDataCacheTool)?.dataFormat
                        ?: FibonacciDataFormat.NONE
                },
                {
                    (dataCacheTool as? FibonacciPhiChannelDataCacheTool)?.dataFormat = it
                }
            ))
            propertises.add(4, LineDrawing.PaddingLine())
            return propertises

        }

    /**
     * Needs three screen points, and draws a handle at each anchor after the base selection.
     */
    override fun drawSelection(canvas: Canvas, chart: ChartViewport) {
        super.drawSelection(canvas, chart)
        drawPoint(canvas, chart, screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
        drawPoint(canvas, chart, screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat())
        drawPoint(canvas, chart, screenPoints[2][0].toFloat(), screenPoints[2][1].toFloat())
    }

    override fun createNewToolCore(): Drawing {
        val newTool = FibonacciPhiChannel()
        return importSettings(newTool)
    }

    /**
     * Copies the levels with their stored line ends, plus the data format; the casts throw if the
     * types differ.
     */
    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        val tool = dataCacheTool as FibonacciPhiChannelDataCacheTool
        core as FibonacciPhiChannel
        val levels: List<FibonacciLevelOptions> = tool.levelsOptions
        core.levels = levels.map {
            FibonacciLevelOptions2(
                it.level,
                it.useCustom,
                PointValues(it.screenPoints.point),
                it.lineWidth,
                it.lineColor,
                it.color
            )
        }.toMutableList()
        core.dataFormat = tool.dataFormat
        return core
    }

    override fun drawFib(canvas: Canvas, chart: ChartViewport, selected: Boolean) {
        val tool = dataCacheTool as? FibonacciPhiChannelDataCacheTool ?: return
        val levelsOptions = tool.levelsOptions
        val rayType = tool.rayType

        val x1 = screenPoints[0][0].toFloat()
        val y1 = screenPoints[0][1].toFloat()
        val x2 = screenPoints[1][0].toFloat()
        val y2 = screenPoints[1][1].toFloat()
        val x3 = screenPoints[2][0].toFloat()
        val y3 = screenPoints[2][1].toFloat()

        drawLineWithRay(canvas, chart, x1, y1, x2, y2, rayType, penGeneratix)
        // The second-to-third segment is never extended, whatever the ray type.
        drawLineWithRay(canvas, chart, x2, y2, x3, y3, RayType.NO_RAY, penGeneratix)
        // v, s and p are the lengths of anchors 1→3, 2→3 and 1→2, so g below is the law of cosines
        // solved for the projection. For anchors (0,100), (100,100) and (50,60): v = s = √4100, p
        // = 100 and g = 50.
        val v = sqrt((y3 - y1) * (y3 - y1) + (x3 - x1) * (x3 - x1))
        val s = sqrt((y3 - y2) * (y3 - y2) + (x3 - x2) * (x3 - x2))
        val p = sqrt((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2))
        // Distance from the first point to the projection of the third point onto the base line
        val g = (p * p + v * v - s * s) / (2 * p)
        // rest + g equals p, so the weighted average below is the point g along the base from
        // anchor 1, which is (50,100) in the example. That gives x5, y5 = (0, 40) and a base point
        // of (0, 60).
        val rest = p - g
        val sum = g + rest
        // Offset between the projection and the third point; the base point is the first point moved by it
        val x5 = (g * x2 + rest * x1) / sum - x3
        val baseX = x1 - x5
        val y5 = (g * y2 + rest * y1) / sum - y3
        val baseY = y1 - y5

        // Skips when the third anchor lies on the base line. When anchors 1 and 2 coincide, g is
        // 0/0 = NaN, both tests are false, and nothing is drawn.
        if (abs(x5) > 0.000001 || abs(y5) > 0.000001) {
            // length is the channel width, the distance from anchor 1 to the base point; it is 40
            // in the example.
            val length = sqrt((baseX - x1) * (baseX - x1)
                    + (baseY - y1) * (baseY - y1))

            levelsOptions.forEach {
                val fibLineStyle: FibLineStyle = getFibLineStyle(selected, it)
                // x6, y6 lie level × length from anchor 1 toward the base point. total equals
                // length, so it is 0 only for a zero width.
                val part = it.level.toFloat() * length
                val restPart = length - part
                val total = part + restPart

                val x6 = if (total != 0f) (part * baseX + restPart * x1) / total else 0f
                val y6 = if (total != 0f) (part * baseY + restPart * y1) / total else 0f
                val dx = x2 - x1
                // x7, y7 is x6, y6 moved by the base line's full vector when dx is nonzero, so
                // each level line is parallel to the base and as long as it.
                val x7 = x6 + dx
                val y7 = if (dx != 0f) y6 + (x7 - x6) * (y2 - y1) / dx else 0f

                // Shifts both ends by the third anchor's offset from the base line. Level 0 then
                // lies on the line through the third anchor, and level L sits (L + 1) widths from
                // the base on that side. In the example, level 1 gives y = 20, which is 80 px
                // above the base at 100.
                val cy5 = y1 - baseY
                val cx5 = x1 - baseX
                val cx6 = x6 - cx5
                val cx7 = x7 - cx5
                val cy6 = y6 - cy5
                val cy7 = y7 - cy5

                // These saved ends are what isSelectCheck tests and what importSettings copies.
                it.screenPoints = ScreenPoint(listOf(
                    cx6.toDouble(), cy6.toDouble(),
                    cx7.toDouble(), cy7.toDouble()
                ))

                drawLineWithRay(
                    canvas,
                    chart,
                    cx6, cy6,
                    cx7, cy7,
                    rayType,
                    fibLineStyle.pen,
                    penRay,
                    selected,
                    penHalo
                )

                // A null label skips only this level's text; its line has already been drawn.
                val fibonacciText = formatFibonacciText(
                    it.level,
                    points = dataCacheTool.points
                )?: return@forEach

                // Places the label at the line's start, rotated by the base line's angle in
                // degrees.
                drawFibonacciText(
                    canvas, chart, fibonacciText,
                    cx6, cx6, cy6,
                    Math.toDegrees(atan((y2 - y1) / dx).toDouble()).toFloat(),
                    fibLineStyle.levelColor
                )

            }

        }
    }

    /**
     * A hit on any stored level line selects the tool, then the second-to-third-point line, then
     * the base check.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        // A non-Fibonacci cache or null levels returns false before the anchor-segment check and
        // the base check run.
        val tool = dataCacheTool as? BaseFibonacciDataCacheTool ?: return false
        val levels = tool.levelsOptions ?: return false
        for (level in levels) {
            if (isSelectedLineWithRay(
                    PointF(level.screenPoints[0].toFloat(), level.screenPoints[1].toFloat()),
                    PointF(level.screenPoints[2].toFloat(), level.screenPoints[3].toFloat()),
                    screenRect,
                    x,
                    y
                )
            ) return true

        }

        if (isSelectedLineWithRay(
                PointF(screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat()),
                PointF(screenPoints[2][0].toFloat(), screenPoints[2][1].toFloat()),
                screenRect,
                x,
                y
            )
        ) return true

        return super.isSelectCheck(x, y, screenRect)
    }
}
