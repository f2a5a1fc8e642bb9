package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.view.dialogs.TradePasswordDialogController

/**
 * Invoked when a password-protected operation on a [Position3] is requested.
 * Configures the TradePasswordDialogController to trigger the desired action once confirmed.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this action.
 * @property position The [Position3] object associated with the password-protected operation.
 *
 * @see TradePasswordDialogController
 */
internal class TradePasswordDialogForPosition(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : (TradePasswordDialogController) -> Unit {
    /**
     * Configures the TradePasswordDialogController to trigger [TradePasswordDialogForPositionAction] when the
     * confirmation is successful.
     *
     * @param tradePasswordDialogController The TradePasswordDialogController instance.
     */
    override fun invoke(tradePasswordDialogController: TradePasswordDialogController) {
        // Only onConfirm is set; this configurator attaches no dismissal handler, unlike
        // TradePasswordDialogForModify. The action captures this renderer and position, so
        // confirming forwards exactly that position rather than anything the controller provides.
        tradePasswordDialogController.onConfirm(TradePasswordDialogForPositionAction(renderer = renderer, position = position))
    }
}
