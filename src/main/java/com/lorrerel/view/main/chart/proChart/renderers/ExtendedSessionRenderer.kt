/*
 * Shades the plot behind main-series bars whose range state is neither auto-scaled nor visible,
 * when extended sessions are on. The draw method positions the last state by its date through the
 * cursor info, then walks the states backwards one xScale width at a time. Colour and paint are
 * built once, on first use.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData

/**
 * Fills the background of the main series bars with the extended session colour.
 */
class ExtendedSessionRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {

    private val extendedSessionColor: Int by lazy {
        chartBase.context.resolveAttributeData(R.attr.color_chart_ExtendedSession)
    }

    private val fillPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = extendedSessionColor
        }
    }

    override fun draw(layer: ChartCanvasView, canvas: Canvas, viewport: ChartViewport?, windowManager: ChartWindowManager) {
        if (!chartBase.defaultRenderer.extendedSessions) return
        // A non-ProChart chartBase makes this cast throw; any other series type just skips
        // drawing.
        val mainSeries = (chartBase as ProChart).mainSeries as? ChartSeriesData ?: return
        val viewport = viewport ?: return

        val seriesPriceRange = mainSeries.priceRange
        val rangeStates = seriesPriceRange.states

        val rect = viewport.plotRect
        // Saving first lets the finally block drop the clip even when a return inside try ends
        // drawing early.
        val saveCount = canvas.save()
        canvas.clipRect(rect)

        try {
            val barTimeSize = viewport.xScale.toFloat()
            val item = rangeStates.lastOrNull() ?: return
            val timeKey = (item.date ?: return).time
            val cursorInfo = viewport.cursorInfo ?: return
            // Bars are drawn from the last one backwards, one bar width at a time
            var x = cursorInfo.indexToX(timeKey.toDouble())

            for(i in rangeStates.indices.reversed()) {
                val item = rangeStates[i]
                if (!item.isAutoScale && !item.isVisible) {
                    val rect = RectF(x, viewport.plotRect.top, x + barTimeSize, viewport.plotRect.bottom)
                    canvas.drawRect(rect, fillPaint)
                }

                // x steps left for every state, shaded or not. With xScale 8 and the last bar at
                // 400, state n-3 starts at 384.
                x -= barTimeSize
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
