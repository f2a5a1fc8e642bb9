package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.view.dialogs.TradePasswordDialogController

/**
 * Configures the [TradePasswordDialogController] instance to handle the password confirmation
 * with an additional cancel callback. When the operation is confirmed, [TradeOverlayRenderer.onOrderRequested]
 * method of the associated [TradeOverlayRenderer] is invoked. When the operation is cancelled,
 * the visual state of the associated order line on the chart is reset.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this configuration.
 * @property order The [Order] object associated with the password-protected operation.
 */
internal class TradePasswordDialogWithCancel(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (TradePasswordDialogController) -> Unit {
    /**
     * Configures the [TradePasswordDialogController] to attach the confirm and cancel actions.
     *
     * @param tradePasswordDialogController The [TradePasswordDialogController] instance being configured.
     */
    override fun invoke(tradePasswordDialogController: TradePasswordDialogController) {
        // On confirmation, the captured order goes to onOrderRequested.
        tradePasswordDialogController.onConfirm(TradePasswordDialogConfirmAction(renderer, order))
        // This runs whenever the controller reports a dismissal. It clears the order line
        // highlight and refreshes the trading tools, so an abandoned password entry does not leave
        // the line highlighted.
        tradePasswordDialogController.onDismissed(TradePasswordDialogCancelAction(renderer, order))
    }
}
