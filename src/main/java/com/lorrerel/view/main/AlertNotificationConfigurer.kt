/*
 * Configures a simple dialog for an incoming alert. It sets a shared localized title, uses the
 * given text as the message, and picks an icon from the alert's importance.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.view.dialogs.SimpleDialogBuilder

class AlertNotificationConfigurer(
    private val text: String,
    private val alert: Alert,
    private val presenter: MainPresenter,
) : (SimpleDialogBuilder) -> Unit {
    override fun invoke(builder: SimpleDialogBuilder) {
        configure(builder)
    }

    private fun configure(builder: SimpleDialogBuilder) {
        builder.title(AlertTitle)
        builder.message(AlertMessage(text))
        builder.icon(AlertImportanceIcon(alert, presenter))
    }
}
