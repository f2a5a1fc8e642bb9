/*
 * Returns the fixed message string it was built with to any dialog host that asks, ignoring the
 * host.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.DialogHost

class AlertMessage(private val message: String) : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getMessage(host)
    }

    private fun getMessage(host: DialogHost): String {
        return message
    }
}
