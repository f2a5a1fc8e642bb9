/*
 * Sets up a dialog for a recurring broker message. Title and body come from the message, and the
 * cancel button is always hidden. Confirm sends a reaction for the message id; dismissal marks the
 * presenter idle and replays its held session event.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.BrokerMessageDialog

internal class PeriodicBrokerMessageConfigurator(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : (BrokerMessageDialog) -> Unit {
    override fun invoke(brokerMessage: BrokerMessageDialog) {
        brokerMessage.title(PeriodicBrokerTitleProvider(message))
        brokerMessage.message(PeriodicBrokerMessageProvider(message))
        brokerMessage.cancelButtonVisible(BrokerCancelHidden)
        brokerMessage.onCancel(PeriodicBrokerDismissAction(presenter))
        brokerMessage.onConfirm(BrokerReportAction(message))
        brokerMessage.onDismiss(PeriodicBrokerConfirmAction(presenter))
    }
}
