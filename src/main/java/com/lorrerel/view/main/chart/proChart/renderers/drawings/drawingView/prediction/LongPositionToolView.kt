/*
 * Adapts a long-position tool to its cached data, with take-profit at the top point and stop-loss
 * at the bottom point. Prices come from the cache's points and screen Y values from screenPoints,
 * both at indexTop or indexBottom, second component. createNewToolCore builds a fresh
 * LongPositionDrawing and passes it through importSettings. That method lets the base class apply
 * its settings, then copies the cache's flags, quantity, risk, colours and arrow pen onto the
 * drawing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.BasePositionDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.LongPositionDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.LongPositionDrawing

class LongPositionToolView(dataCacheTool: DataCacheTool) : BasePositionToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing = importSettings(LongPositionDrawing())

    // 0 marks a long position
    override val side: Int
        get() = 0

    /**
     * Stop-loss for a long is the bottom point's price; NaN when the cache is not a
     * BasePositionDataCacheTool. The getter reads the cache on every access, so an assigned value
     * is stored but not returned.
     */
    @Transient
    override var slPrice: Double = Double.NaN
        get() = (dataCacheTool as? BasePositionDataCacheTool)?.let { it.points[indexBottom][1] } ?: Double.NaN
        set(value) {
            field = value
        }


    @Transient
    override var slY: Float = 0f
        get() = screenPoints[indexBottom][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * Take-profit for a long is the top point's price, with the same NaN fallback and live read.
     */
    @Transient
    override var tpPrice: Double = Double.NaN
        get() = (dataCacheTool as? BasePositionDataCacheTool)?.let { it.points[indexTop][1] } ?: Double.NaN
        set(value) {
            field = value
        }

    @Transient
    override var tpY: Float = 0f
        get() = screenPoints[indexTop][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * The market button sits on the take-profit line and shares its profit colour.
     */
    @Transient
    override var marketButtonY: Float = 0f
        get() = screenPoints[indexTop][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * Top band shows profit and bottom band shows stop, matching the price mapping above.
     */
    override val topColor
        get() = profitLevelColor

    override val bottomColor
        get() = stopLevelColor

    override val marketButtonColor
        get() = profitLevelColor

    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        // Hard casts throw if the cache or drawing is not the long variant.
        val cache = dataCacheTool as LongPositionDataCacheTool
        core as LongPositionDrawing
        core.showCreateOrderButton = cache.showCreateOrderButton
        core.showPricesOnPriceScale = cache.showPricesOnPriceScale
        core.calculateParameters = cache.calculateParameters

        core.qty = cache.qty
        core.setRiskValue(riskValue)
        core.setProfitLevelColor(profitLevelColor)
        core.setStopLevelColor(stopLevelColor)
        core.setTextColor(textPen.color)
        core.setArrowColor(arrowPen.color)
        core.setArrowWidth(arrowPen.strokeWidth)
        core.setArrowDashStyle(arrowPen.dashStyle)

        return core
    }
}
