/*
 * Supplies the held notification's message text as the dialog message, ignoring the dialog host
 * passed in.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.view.dialogs.DialogHost

internal class AlertMessageProvider(private val alert: NotificationHolder) : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String = alert.message
}
