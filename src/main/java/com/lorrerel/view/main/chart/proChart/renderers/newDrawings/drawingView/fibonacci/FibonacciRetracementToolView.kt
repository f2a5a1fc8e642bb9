/*
 * Draws a Fibonacci retracement on the chart and provides its settings and hit test. drawFib joins
 * the two anchors with a plain line. It then turns each level percentage into a price between the
 * anchors' prices, maps that price to a screen y under the active scale mode, and draws a
 * horizontal line with an optional label. Each level it draws stores its segment in screenPoints,
 * and isSelectCheck reads these back, so hit testing depends on an earlier draw. getProperties
 * inserts ray toggles, a data format choice and a spacer into the list the base class builds.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciRetracement
import kotlin.math.abs
import kotlin.math.min

class FibonacciRetracementToolView(core: Drawing) : BaseFibonacciToolView(core) {
    override fun drawFib(canvas: Canvas, viewport: ChartViewport, highlighted: Boolean) {
        // If the renderer, the chart's series settings or the price mapper is missing, nothing is
        // drawn, not even the anchor line.
        val renderer = viewport.seriesRenderer ?: return
        val mainSeriesSettings = renderer.chart?.cashItemSeriesSettings ?: return
        val priceMapper = viewport.cursorInfo ?: return

        val tool = core as? FibonacciRetracement ?: return
        val levels = tool.levels
        val points = tool.pointList
        val screenRect = viewport.plotRect

        val rayType: RayType = core.rayType
        val priceDiff = points[1, 1] - points[0, 1]
        val width = abs(screenPoints[1, 0] - screenPoints[0, 0])
        // priceDiff is in price units, while width and xStart come from the anchors' screen x, so
        // lines start at the leftmost anchor whichever was placed first. With anchors at x 100 and
        // 140, width is 40 and lines run from 100 to min(300, plot right).
        val xStart = min(screenPoints[0, 0], screenPoints[1, 0])
        // level lines reach five widths of the drawing to the right, clipped to the plot
        val xEnd = min(width * 5 + xStart, screenRect.right.toDouble())

        // The anchor line never takes a ray; the drawing's rayType is applied only to the level
        // lines.
        ToolView.drawLineWithRay(canvas, viewport,
            screenPoints[0, 0].toFloat(), screenPoints[0, 1].toFloat(),
            screenPoints[1, 0].toFloat(), screenPoints[1, 1].toFloat(),
            RayType.NO_RAY, penGeneratix)

        // Percent and log transforms apply only while the scale is locked; otherwise prices map
        // straight to y.
        val scale = if (viewport.isLockScale) mainSeriesSettings.scaleMode
        else ScaleMode.ABSOLUTE

        for (lev in levels) {
            // Level 0 lands on the second anchor's price and level 100 on the first. With prices
            // 100 then 200, level 61.8 gives 200 - 61.8 * 100 / 100 = 138.2.
            val priceValue = points[1, 1] - lev.level.toDouble() * priceDiff / 100
            val y = when (scale) {
                ScaleMode.ABSOLUTE -> priceMapper.priceToY(priceValue)
                ScaleMode.RELATIVE -> priceMapper.priceToY(mainSeriesSettings.percentScale.forward(priceValue))
                ScaleMode.LOG -> priceMapper.priceToY(mainSeriesSettings.logScale.forward(priceValue))
                else -> 0f
            }

            if (y > screenRect.top && y < screenRect.bottom) {
                // Only levels strictly inside the plot's vertical range refresh screenPoints,
                // stored as x-start, y, x-end, the layout isSelectCheck reads.
                lev.screenPoints = PointValues(listOf(xStart, y.toDouble(), xEnd))

                ToolView.drawLineWithRay(
                    canvas, viewport,
                    xStart.toFloat(), y,
                    xEnd.toFloat(), y,
                    rayType, getFibLineStyle(highlighted, lev).pen, penRay, highlighted, penHalo
                )
            }
            formatFibonacciText(lev.level, null, points)?.let {
                // xRightMax feeds only the label check. It is the leftmost anchor x, raised to the
                // plot's left edge, or to xEnd if that is smaller, when the anchor sits at or left
                // of that edge.
                var xRightMax = min(screenPoints[0, 0], screenPoints[1, 0])
                if (xRightMax <= screenRect.left) xRightMax = if (screenRect.left < xEnd) screenRect.left.toDouble()
                else xEnd

                // Labels are skipped while highlighted, when both anchors share a y (every level
                // then collapses to one line), when the level lies outside the plot, and when the
                // drawing starts right of the plot.
                if (!highlighted && screenPoints[0, 1] != screenPoints[1, 1] && xRightMax < screenRect.right &&
                    y > screenRect.top && y < screenRect.bottom)
                    drawFibonacciText(canvas, viewport, it, xStart.toFloat(), xEnd.toFloat(), y, textColor = getFibLineStyle(highlighted, lev).levelColor)
            }
        }
    }

    override fun getProperties(): MutableList<Identifiable> {
        val properties = super.getProperties().toMutableList()

        // Inserting at index 1 needs the base list to hold at least one entry, or add throws
        // IndexOutOfBoundsException. The next three inserts then follow in order.
        properties.add(1, DrawingCheckSetting(
            UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_extend_left),
            { core.rayType == RayType.LEFT_RAY || core.rayType == RayType.DOUBLE_RAY },
            { core.toggleLeftRay(it) }))
        properties.add(2, DrawingCheckSetting(
            UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_extend_right),
            { core.rayType == RayType.RIGHT_RAY || core.rayType == RayType.DOUBLE_RAY },
            { core.toggleRightRay(it) }))

        // Names and values come from the same enum order, so the nth name describes the nth value.
        // A core that is not a retracement reads as NONE and ignores changes.
        val listValues = FibonacciDataFormat.values().toList()
        val listNames = listValues.map { it.getStringName() }
        properties.add(3, DrawingListObject(UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format),
            { listNames },
            { listValues },
            { (core as? FibonacciRetracement)?.dataFormat ?: FibonacciDataFormat.NONE },
            { newValue -> (core as? FibonacciRetracement)?.also {  it.dataFormat = newValue } }
        ))

        properties.add(4, LineDrawing.PaddingLine())

        return properties
    }

    /**
     * Each level is tested as the horizontal segment stored at its last draw. The first hit
     * returns true, and the anchors are not tested here.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        (core as? FibonacciRetracement)?.let {
            for (lev in it.levels) {
                val point0 = PointF(lev.screenPoints.getValue(0).toFloat(), lev.screenPoints.getValue(1).toFloat())
                val point1 = PointF(lev.screenPoints.getValue(2).toFloat(), lev.screenPoints.getValue(1).toFloat())
                if (isSelectedLineWithRay(point0, point1, screenRect, x, y)) {
                    return true
                }
            }
        }
        return false
    }
}
