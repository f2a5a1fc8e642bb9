package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order

/**
 * Action executed when the password confirmation in the [TradePasswordDialogController]
 * is successful. This action delegates the request to the
 * [TradeOverlayRenderer.onOrderModified] method.
 *
 * @property renderer The [TradeOverlayRenderer] instance that will handle the confirmed request.
 * @property order The [Order] object associated with the password-protected operation.
 */
internal class TradePasswordDialogForCloseAction(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : () -> Unit {
    /**
     * Executed when the password confirmation is successful.
     * Invokes [TradeOverlayRenderer.onOrderModified] with the associated [order].
     */
    override fun invoke() = renderer.onOrderModified(order = order)
}
