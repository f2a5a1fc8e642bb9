/*
 * Wires a broker message dialog to one received text message. The title, body and cancel-button
 * visibility all come from that message, while button clicks, cancellation and script results go
 * to handlers built for it.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.BrokerMessageDialog

class BrokerMessageConfigurer(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : (BrokerMessageDialog) -> Unit {
    override fun invoke(dialog: BrokerMessageDialog) {
        configure(dialog)
    }

    private fun configure(dialog: BrokerMessageDialog) {
        dialog.title(ReactionTitleProvider(message))
        dialog.message(ReactionMessageProvider(message))
        dialog.cancelButtonVisible(ReactionCancelVisibility(message))
        dialog.onButtonClick(ReactionResultHandler(message, presenter))
        dialog.onCancel(ReactionCloseAction(message, presenter))
        dialog.onScriptEvaluated(ReactionAnswerHandler(message))
        // On dismiss, FlagPendingAction marks the presenter idle and forwards its last session
        // event, if there is one.
        dialog.onDismiss(FlagPendingAction(presenter))
    }
}
