package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order

/**
 * Action implementation triggered when a password-protected operation on an [Order] is confirmed.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this action.
 * @property order The [Order] object associated with the password-protected operation.
 */
internal class TradePasswordDialogAction(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : () -> Unit {
    /**
     * Runs only after the password is confirmed. It passes the order captured at construction to
     * onOrderDragged.
     */
    override fun invoke() = renderer.onOrderDragged(order)
}
