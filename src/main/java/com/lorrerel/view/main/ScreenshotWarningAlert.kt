/*
 * Sets a single message, the localized screenshot warning, on an alert dialog builder; no title is
 * set.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.AlertDialogBuilder

object ScreenshotWarningAlert : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        showAlert(alert)
    }

    private fun showAlert(alert: AlertDialogBuilder) {
        alert.message(ScreenshotWarningText)
    }
}
