/*
 * Wires a broker message dialog for one text message: title and body come from the message, and
 * cancel visibility comes from a resource flag. Cancel logs out; dismissal marks the presenter
 * idle and replays its held session event.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.BrokerMessageDialog

internal class BrokerMessageConfigurator(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : (BrokerMessageDialog) -> Unit {
    override fun invoke(brokerMessage: BrokerMessageDialog) {
        brokerMessage.title(BrokerTitleProvider(message))
        brokerMessage.message(BrokerMessageProvider(message))
        brokerMessage.cancelButtonVisible(BrokerCancelVisibility(presenter))
        brokerMessage.onCancel(BrokerDismissAction(presenter))
        brokerMessage.onDismiss(BrokerConfirmAction(presenter))
    }
}
