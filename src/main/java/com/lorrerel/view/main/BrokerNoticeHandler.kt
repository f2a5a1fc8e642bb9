/*
 * Shows an alert dialog for an account message only when that message yields an overnight notice.
 */
package com.lorrerel.view.main

import com.lorrerel.core.ui.DialogManager.AlertDialogs
import com.lorrerel.profinanceapi.model.AccountMessage
import com.lorrerel.utils.extension.buildOvernightMessage

object BrokerNoticeHandler : (AccountMessage) -> Unit {
    override fun invoke(message: AccountMessage) {
        showBrokerNotice(message)
    }

    private fun showBrokerNotice(message: AccountMessage) {
        val notice = buildOvernightMessage(message.message)
        // A null result from buildOvernightMessage means there is nothing to show, so no dialog is
        // created.
        if (notice != null) {
            AlertDialogs.createAlert(AlertMessageBuilder(notice))
        }
    }
}
