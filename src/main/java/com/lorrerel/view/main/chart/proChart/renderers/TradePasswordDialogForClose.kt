package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.view.dialogs.TradePasswordDialogController

/**
 * Configures a [TradePasswordDialogController] instance to handle password confirmation for an [Order].
 *
 * When the user successfully confirms the password, it triggers
 * `onOrderModified` within the associated [TradeOverlayRenderer].
 *
 * @property renderer The [TradeOverlayRenderer] instance that will be notified of the confirmed action.
 * @property order The [Order] object associated with the password-protected operation.
 */
internal class TradePasswordDialogForClose(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : (TradePasswordDialogController) -> Unit {
    /**
     * Configures the [TradePasswordDialogController] to trigger the [TradePasswordDialogForCloseAction]
     * when the password confirmation is successful.
     *
     * @param tradePasswordDialogController The [TradePasswordDialogController] instance.
     */
    override fun invoke(tradePasswordDialogController: TradePasswordDialogController) {
        // Only onConfirm is set, so this configurator attaches nothing for dismissal. On
        // confirmation, the order captured at construction is passed to onOrderModified, not any
        // order the controller might hold.
        tradePasswordDialogController.onConfirm(TradePasswordDialogForCloseAction(renderer = renderer, order = order))
    }
}
