package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.view.dialogs.ConfirmDialog

/**
 * Builder invoker that configures a [ConfirmDialog] for modify position confirmation.
 * Wires [ModifyPositionConfirmTitle], [ModifyPositionConfirmMessage], [ModifyPositionConfirmAction],
 * and [ModifyPositionCancelAction] to their respective dialog callbacks.
 *
 * @property titleText Pre-formatted confirmation title.
 * @property messageText Pre-formatted order details message.
 * @property renderer The [TradeOverlayRenderer] handling the update.
 * @property position Position targeted by the modification request.
 */
internal class ModifyPositionConfirmDialog(
    private val titleText: String,
    private val messageText: String,
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : (ConfirmDialog) -> Unit {
    /**
     * Assigns title, message, confirm action, and cancel action to the dialog.
     */
    override fun invoke(dialog: ConfirmDialog) {
        // Title and message wrap strings formatted before the dialog was built. They will not
        // reflect later changes to the position.
        dialog.title(ModifyPositionConfirmTitle(titleText))
        dialog.message(ModifyPositionConfirmMessage(messageText))
        // Only confirm sends the update. Cancel just resets the line highlight and refreshes the
        // tools, so nothing is sent.
        dialog.onConfirm(ModifyPositionConfirmAction(renderer, position))
        dialog.onCancel(ModifyPositionCancelAction(renderer, position))
    }
}
