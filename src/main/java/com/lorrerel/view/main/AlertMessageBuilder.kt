/*
 * Fills an alert dialog builder with one message, wrapping the stored string in AlertMessageText
 * so the builder can read it through a host.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.AlertDialogBuilder

class AlertMessageBuilder(private val message: String) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        showAlert(alert)
    }

    private fun showAlert(alert: AlertDialogBuilder) {
        alert.message(AlertMessageText(message))
    }
}
