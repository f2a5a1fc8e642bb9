/*
 * Fills an alert dialog builder from one notification by registering title and message providers
 * that both read that notification.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.view.dialogs.AlertDialogBuilder

internal class AlertConfigurator(private val alert: NotificationHolder) : (AlertDialogBuilder) -> Unit {
    override fun invoke(createAlert: AlertDialogBuilder) {
        createAlert.title(AlertTitleProvider(alert))
        createAlert.message(AlertMessageProvider(alert))
    }
}
