package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Order

/**
 * Action that handles the closing of a trade initiated from the chart interface.
 * This action starts the order confirmation with [CloseTradeHandler] as its callback, which
 * invokes [TradeOverlayRenderer.onOrderCancelled].
 *
 * @property order The [Order] object that is about to be closed.
 * @property renderer The [TradeOverlayRenderer] instance that handles the interaction with the chart.
 */
internal class CloseTradeAction(
    private val order: Order,
    private val renderer: TradeOverlayRenderer,
) : () -> Unit {
    /**
     * Calls [confirmPlaceOrder] for the order, leaving the other options at their defaults.
     */
    override fun invoke() =
        DialogManager.AlertDialogs.confirmPlaceOrder(
            order = order,
            onCancel = {
                CloseTradeHandler(
                    renderer = renderer,
                    order = order,
                )(order)
            },
        )
}
