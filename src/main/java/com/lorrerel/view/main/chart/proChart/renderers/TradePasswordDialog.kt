package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.view.dialogs.TradePasswordDialogController

/**
 * Invoked when a password-protected operation on an Order is requested.
 * Configures the [TradePasswordDialogController] to trigger the desired action once confirmed.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this action.
 * @property order The [Order] object associated with the password-protected operation.
 *
 * @see [TradePasswordDialogController]
 */
internal class TradePasswordDialog(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (TradePasswordDialogController) -> Unit {
    /**
     * Configures the [TradePasswordDialogController] to trigger [TradePasswordDialogAction] when the confirmation
     * is successful.
     *
     * @param tradePasswordDialogController The [TradePasswordDialogController] instance.
     */
    override fun invoke(tradePasswordDialogController: TradePasswordDialogController) {
        // Only onConfirm is set here; no onDismissed handler is attached, unlike
        // TradePasswordDialogWithCancel. The action captures this renderer and order, so
        // confirming forwards that same order rather than anything the dialog supplies.
        tradePasswordDialogController.onConfirm(TradePasswordDialogAction(renderer = renderer, order = order))
    }
}
