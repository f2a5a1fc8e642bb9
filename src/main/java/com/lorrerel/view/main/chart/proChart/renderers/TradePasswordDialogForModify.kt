package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.view.dialogs.TradePasswordDialogController

/**
 * Configures the [TradePasswordDialogController] instance to trigger the [TradePasswordDialogForModifyAction]
 * when the password confirmation is successful and a [TradePasswordDialogForModifyCancel] Action when the confirmation
 * is cancelled.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with the password-protected operation.
 * @property position The [Position3] object associated with the password-protected operation.
 */
internal class TradePasswordDialogForModify(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : (TradePasswordDialogController) -> Unit {
    /**
     * Configures the [TradePasswordDialogController] with the confirm and cancel actions.
     *
     * @param controller The [TradePasswordDialogController] instance.
     */
    override fun invoke(controller: TradePasswordDialogController) {
        // On confirmation, the captured position is passed to onPositionRemoved.
        controller.onConfirm(TradePasswordDialogForModifyAction(
            renderer = renderer,
            position = position,
        ))

        // Unlike TradePasswordDialogForPosition, this also sets onDismissed. Leaving the dialog
        // therefore resets the line highlight and refreshes the trading tools.
        controller.onDismissed(TradePasswordDialogForModifyCancel(
            renderer = renderer,
            position = position,
        ))
    }
}
