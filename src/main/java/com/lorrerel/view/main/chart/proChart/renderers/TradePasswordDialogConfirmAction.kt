package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order

/**
 * Action to be executed when the password confirmation on the [TradePasswordDialogController]
 * is successful. This action triggers [TradeOverlayRenderer.onOrderRequested].
 *
 * @property renderer The [TradeOverlayRenderer] instance that will handle the confirmed order modification.
 * @property order The [Order] object associated with the password-protected operation.
 */
internal class TradePasswordDialogConfirmAction(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : () -> Unit {
    /**
     * Executed when the password confirmation is successful.
     * Delegates the order update request to the [TradeOverlayRenderer].
     */
    override fun invoke() = renderer.onOrderRequested(modifiedOrder = order)
}
