/*
 * Draws a Fibonacci expansion from three anchors. Two legs join the anchors, and each level
 * becomes a horizontal line at a price projected from the first leg onto the third anchor. drawFib
 * works out each level's price in chart values and maps it to screen y under the active scale
 * mode. It then stores the drawn segment on the level and labels it through
 * formatFibonacciExpText. isSelectCheck hit-tests those stored segments, so it relies on drawFib
 * having run first, while getProperties adds ray-extension toggles and a label-format picker to
 * the inherited settings.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDrawingBase
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciExpansionLevels
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import kotlin.math.abs
import kotlin.math.min

internal open class FibonacciExpansionToolView(core: Drawing) : BaseFibonacciToolView(core) {

    override fun drawFib(
        canvas: Canvas,
        ww: ChartViewport,
        isSelect: Boolean
    ) {
        // Drawing stops without output when any viewport, chart or series-settings piece is
        // missing, or when the core is not FibonacciExpansionLevels.
        val renderer = ww.seriesRenderer ?: return
        val chart = renderer.chart ?: return
        val cashItemSeriesSettings = chart.cashItemSeriesSettings ?: return
        val mapper = ww.cursorInfo ?: return
        val coreDrawing = this.core as? FibonacciExpansionLevels ?: return
        val levels = coreDrawing.levels
        val pointSeries = core.pointList
        val plotRect = ww.plotRect
        var rayType = core.rayType

        // Price move of the second leg (third anchor minus second anchor); index 1 of a point
        // holds the price, as later passed to priceToY.
        val priceDiff = pointSeries.getPoint(2).getValue(1) - pointSeries.getPoint(1).getValue(1)
        val ratio = PointValues()
        // Holds one entry per level, with the level's price at index 1; ratio gets exactly one
        // value per iteration, so ratio.getValue(i) lines up with level i.
        val diffIndexList = PointSeries(PointValues(), levels.size)

        for (i in levels.indices) {
            // Level 0 takes its own branch because its ratio would divide by zero; it sits at the
            // third anchor's price.
            if (levels[i].level == 0.0) {
                diffIndexList.getPoint(i).addValue(pointSeries.getPoint(1).getValue(0))
                diffIndexList.getPoint(i).addValue(pointSeries.getPoint(2).getValue(1))
                ratio.addValue(0.0)
            } else {
                // Divide the first leg in this ratio, then shift the price by the second leg's move
                ratio.addValue((1 + levels[i].level / 100) / (levels[i].level / -100))

                // With l = level/100, the ratio r = -(1+l)/l makes (P0 + r*P1)/(1+r) equal P1 +
                // l*(P1 - P0).
                diffIndexList.getPoint(i).addValue(
                    (pointSeries.getPoint(0).getValue(0) + ratio.getValue(i) * pointSeries.getPoint(
                        1
                    ).getValue(0)) / (1 + ratio.getValue(i))
                )
                // Adding priceDiff turns the price into P2 + l*(P1 - P0); for example, anchor
                // prices 100, 110 and 105 with level 61.8 give 105 + 0.618*10 = 111.18.
                diffIndexList.getPoint(i).addValue(
                    (pointSeries.getPoint(0).getValue(1) + ratio.getValue(i) * pointSeries.getPoint(
                        1
                    ).getValue(1)) / (1 + ratio.getValue(i)) + priceDiff
                )
            }
        }

        // Both legs between the anchors are drawn as plain segments, whatever ray type the drawing
        // has.
        ToolView.drawLineWithRay(
            canvas, ww,
            screenPoints.getPoint(0).getValue(0).toFloat(), screenPoints.getPoint(0).getValue(1)
                .toFloat(),
            screenPoints.getPoint(1).getValue(0).toFloat(), screenPoints.getPoint(1).getValue(1)
                .toFloat(),
            RayType.NO_RAY,
            penGeneratix
        )

        ToolView.drawLineWithRay(
            canvas, ww,
            screenPoints.getPoint(1).getValue(0).toFloat(), screenPoints.getPoint(1).getValue(1).toFloat(),
            screenPoints.getPoint(2).getValue(0).toFloat(), screenPoints.getPoint(2).getValue(1).toFloat(),
            RayType.NO_RAY,
            penGeneratix
        )

        // Level lines start at the leftmost of the first two anchors and run five times the second
        // leg's screen width, cut at the plot's right edge; for example, anchor x values 200, 300
        // and 350 give left 200 and right 450.
        val delta = abs(
            screenPoints.getPoint(2)
                .getValue(0) - screenPoints.getPoint(1).getValue(0)
        )

        var left = min(screenPoints.getPoint(0).getValue(0), screenPoints.getPoint(1).getValue(0))
        var right = left + delta * 5

        right = min(right, plotRect.right.toDouble())

        // Prices go through the series' percent or log transform only while the scale is locked;
        // otherwise they map straight to y.
        val scaleMode =
            if (ww.isLockScale) cashItemSeriesSettings.scaleMode else ScaleMode.ABSOLUTE

        for (i in levels.indices) {
            val price = diffIndexList.getPoint(i).getValue(1)
            var y = 0f
            when (scaleMode) {
                ScaleMode.ABSOLUTE -> {
                    y = mapper.priceToY(price)
                }
                ScaleMode.RELATIVE -> {
                    y = mapper.priceToY(cashItemSeriesSettings.percentScale.forward(price))
                }
                ScaleMode.LOG -> {
                    y = mapper.priceToY(cashItemSeriesSettings.logScale.forward(price))

                }
            }

            val style = getFibLineStyle(isSelect, levels[i])
            // Only lines strictly inside the plot's vertical range are drawn and stored; the
            // stored triple (left, y, right) is what isSelectCheck reads.
            if (y > plotRect.top && y < plotRect.bottom) {
                levels[i].setScreenPoints(PointValues(listOf(left, y.toDouble(), right)))

                ToolView.drawLineWithRay(
                    canvas, ww,
                    left.toFloat(), y,
                    right.toFloat(), y,
                    rayType, style.pen, penRay, isSelect, penHalo
                )
            }

            // The label step runs even when the level's line fell outside the plot vertically.
            val text = formatFibonacciExpText(levels[i].level, coreDrawing.dataFormat, price)
            if (text != null) {
                var textLeft = min(
                    screenPoints.getPoint(0).getValue(0),
                    screenPoints.getPoint(1).getValue(0)
                )

                // textLeft only decides whether the label is drawn: when it is not right of the
                // plot's left edge, it is pulled to that edge, or to right if the edge lies past
                // right; the label itself is laid out between left and right.
                if (!(textLeft > plotRect.left)) {
                    textLeft = if (plotRect.left < right) {
                        plotRect.left.toDouble()
                    } else {
                        right
                    }
                }

                // Labels are hidden while the drawing is selected and when the first two anchors
                // share a screen y.
                if (!isSelect &&
                    screenPoints.getPoint(0).getValue(1) != screenPoints.getPoint(1).getValue(1) &&
                    textLeft < plotRect.right
                ) {
                    drawFibonacciText(
                        canvas, ww, text,
                        left.toFloat(), right.toFloat(), y, textColor = style.levelColor
                    )
                }
            }
        }
    }

    /**
     * Builds a level label in the given format, or in the drawing's own format when none is
     * passed. Returns null, so no label is drawn, when the core is not a FibonacciDrawingBase, the
     * symbol is missing from the repository, or the format has no text branch, such as NONE.
     */
    fun formatFibonacciExpText(
        level: Double,
        dataFormat: FibonacciDataFormat? = null,
        price: Double
    ): String? {
        val drawing = core as? FibonacciDrawingBase ?: return null

        val symbol =
            ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[core.symbolId] ?: return null

        val dataFormatVal = dataFormat ?: drawing.dataFormat
        return when (dataFormatVal) {
            FibonacciDataFormat.PRICE_PERCENT -> "${
                level.formatNumber(2)
            }% ${symbol.formatPriceWithType(price)}"
            FibonacciDataFormat.PRICE -> symbol.formatPriceWithType(price)
            FibonacciDataFormat.PERCENT -> "${level.formatNumber(2)}%"
            else -> null
        }
    }

    /**
     * Inserts four entries at indices 1 to 4 of the inherited list, so that list must already hold
     * at least one entry; each insert shifts later items and keeps the order given here.
     */
    override fun getProperties(): MutableList<Identifiable> {
        return super.getProperties().apply {
            add(
                1, DrawingCheckSetting(
                    UUID.randomUUID(), AppResources.getString(R.string.drawing_setting_extend_left),
                    {
                        // Reads true for LEFT_RAY or DOUBLE_RAY, so with a double ray both extend
                        // checkboxes show as checked.
                        core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY
                    },
                    {
                        core.toggleLeftRay(it)
                    }
                )
            )
            add(
                2, DrawingCheckSetting(
                    UUID.randomUUID(), AppResources.getString(R.string.drawing_setting_extend_right),
                    {
                        core.rayType == RayType.RIGHT_RAY || core.rayType == RayType.DOUBLE_RAY
                    },
                    {
                        core.toggleRightRay(it)
                    }
                )
            )
            // Names and values come from the same enum order, so position i in each list refers to
            // the same format.
            val dataTypes = FibonacciDataFormat.values().toList()
            val dataTypeNames = dataTypes.map { it.stringName }
            // When the core is not FibonacciExpansionLevels, the picker shows NONE and a choice
            // changes nothing.
            add(
                3, DrawingListObject(
                    UUID.randomUUID(), AppResources.getString(R.string.drawing_fibonacci_data_format),
                    { dataTypeNames },
                    { dataTypes },
                    {
                        (core as? FibonacciExpansionLevels)?.dataFormat
                            ?: FibonacciDataFormat.NONE
                    },
                    {
                        (core as? FibonacciExpansionLevels)?.dataFormat = it
                    }
                )
            )
            add(4, LineDrawing.PaddingLine())
        }
    }

    override fun isSelectCheck(
        x: Float,
        y: Float,
        screenRect: RectF
    ): Boolean {
        // Hit-testing uses the segments stored by the last drawFib; levels with no stored points
        // are skipped, and the inherited check runs last.
        val lines = (core as? FibonacciExpansionLevels)?.levels ?: return false
        for (line in lines) {
            // Each stored triple is read as a horizontal segment from (value 0, value 1) to (value
            // 2, value 1).
            if (!line.screenPoints.isEmpty() &&
                isSelectedLineWithRay(
                    PointF(line.screenPoints.getValue(0).toFloat(), line.screenPoints.getValue(1).toFloat()),
                    PointF(
                        line.screenPoints.getValue(2).toFloat(),
                        line.screenPoints.getValue(1).toFloat()
                    ),
                    screenRect, x, y
                )
            ) {
                return true
            }
        }

        return super.isSelectCheck(x, y, screenRect)
    }
}
