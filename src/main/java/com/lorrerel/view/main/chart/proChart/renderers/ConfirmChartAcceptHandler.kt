package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer

/**
 * Handles the accept action for a chart operation confirmation.
 *
 * @property renderer The [TradeOverlayRenderer] to interact with the chart UI.
 * @property order The order that has been accepted.
 */
internal class ConfirmChartAcceptHandler(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (Order) -> Unit {
    /**
     * Clears the highlight of the order's line and refreshes the trading tools on the chart.
     *
     * @param it The order passed by the confirmation; the captured [order] is used instead.
     */
    override fun invoke(it: Order) {
        (renderer.renderersByKey[renderer.orderKeyOf(order)] as? OrderLineRenderer)?.let {
            // The lookup uses the key of the captured order, not the argument. If no renderer
            // exists under that key, or it is not an OrderLineRenderer, nothing happens and the
            // tools are not refreshed.
            it.isHighlighted = false
            (renderer.chartBase as? ProChart)?.refreshTradingTools(true)
        }
    }
}
