/*
 * Hands the stored message string back unchanged whenever a dialog host requests the alert's text.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.DialogHost

class AlertMessageText(private val message: String) : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getMessage(host)
    }

    private fun getMessage(host: DialogHost): String {
        return message
    }
}
