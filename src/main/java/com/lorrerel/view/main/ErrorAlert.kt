/*
 * Fills an alert dialog builder for an error event. Both the title and the message come from the
 * wrapped event item.
 */
package com.lorrerel.view.main

import com.lorrerel.core.model.EventItemWrapper
import com.lorrerel.view.dialogs.AlertDialogBuilder

class ErrorAlert(private val wrapper: EventItemWrapper) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        showAlert(alert)
    }

    private fun showAlert(alert: AlertDialogBuilder) {
        alert.title(ErrorAlertTitle(wrapper))
        alert.message(ErrorAlertMessage(wrapper))
    }
}
