package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order

/**
 * Handles the rejection action during the confirmation of a chart operation.
 * This class refreshes the [Order] on the chart when its changes are rejected.
 *
 * @property renderer The [TradeOverlayRenderer] that interacts with the chart UI.
 * @property order The [Order] that has been rejected.
 */
internal class ConfirmChartRejectHandler(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (Order) -> Unit {
    /**
     * The order supplied by the confirmation is ignored. The captured order is the one handed to
     * refreshOrder.
     */
    override fun invoke(it: Order) = renderer.refreshOrder(modifiedOrder = order)
}
