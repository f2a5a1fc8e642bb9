/*
 * Sends a reaction for the held message's id through the global API manager's broker box when
 * invoked.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.messages2.TextMessage2

internal class BrokerReportAction(
    private val message: TextMessage2
) : () -> Unit {

    override fun invoke() {
        ApiManager.sessionManager.brokerBox.sendReaction(message.id)
    }
}
