/*
 * Supplies the held notification's title as the dialog title; the dialog host argument is unused.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.view.dialogs.DialogHost

internal class AlertTitleProvider(private val alert: NotificationHolder) : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String = alert.title
}
