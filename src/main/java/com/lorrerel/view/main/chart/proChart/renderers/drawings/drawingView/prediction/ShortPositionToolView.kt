/*
 * Adapts a short-position tool to its cached data, mirroring the long tool with the levels
 * swapped: stop-loss at the top point and take-profit at the bottom point. Prices come from the
 * cache's points and screen Y values from screenPoints at indexTop or indexBottom.
 * createNewToolCore builds a fresh ShortPositionDrawing and runs it through importSettings. That
 * method applies the base settings first, then copies the cache's flags, quantity, risk, colours
 * and arrow pen.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.BasePositionDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.ShortPositionDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.ShortPositionDrawing

class ShortPositionToolView(dataCacheTool: DataCacheTool) : BasePositionToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing = importSettings(ShortPositionDrawing())

    // 1 marks a short position
    override val side: Int
        get() = 1

    /**
     * Stop-loss for a short is the top point's price; NaN when the cache is not a
     * BasePositionDataCacheTool. The getter reads the cache each time, so an assigned value is
     * kept but not returned.
     */
    @Transient
    override var slPrice: Double = Double.NaN
        get() = (dataCacheTool as? BasePositionDataCacheTool)?.let { it.points[indexTop][1] } ?: Double.NaN
        set(value) {
            field = value
        }


    @Transient
    override var slY: Float = 0f
        get() = screenPoints[indexTop][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * Take-profit for a short is the bottom point's price, with the same fallback.
     */
    @Transient
    override var tpPrice: Double = Double.NaN
        get() = (dataCacheTool as? BasePositionDataCacheTool)?.let { it.points[indexBottom][1] } ?: Double.NaN
        set(value) {
            field = value
        }

    @Transient
    override var tpY: Float = 0f
        get() = screenPoints[indexBottom][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * The market button sits on the take-profit line, at the bottom for a short.
     */
    @Transient
    override var marketButtonY: Float = 0f
        get() = screenPoints[indexBottom][1].toFloat()
        set(value) {
            field = value
        }

    /**
     * Colours are swapped against the long tool: stop on top, profit below.
     */
    override val topColor
        get() = stopLevelColor

    override val bottomColor
        get() = profitLevelColor

    /**
     * The market button uses the stop colour, so it does not match the take-profit line it sits
     * on.
     */
    override val marketButtonColor
        get() = stopLevelColor

    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        // Hard casts throw if the cache or drawing is not the short variant.
        val cache = dataCacheTool as ShortPositionDataCacheTool
        core as ShortPositionDrawing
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
