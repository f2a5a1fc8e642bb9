package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order

/**
 * Callback passed to the order confirmation started from the chart interface.
 * This function delegates to [TradeOverlayRenderer.onOrderCancelled].
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with the chart.
 * @property order The [Order] object that is about to be closed.
 */
internal class CloseTradeHandler(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (Order) -> Unit {
    /**
     * Passed as onCancel to confirmPlaceOrder. The dialog's order is ignored, and the captured
     * order goes to onOrderCancelled.
     */
    override fun invoke(it: Order) = renderer.onOrderCancelled(order = order)
}
