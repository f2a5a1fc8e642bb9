/*
 * Returns the whole held text message, not a string, as the dialog's message content.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.DialogHost

internal class PeriodicBrokerMessageProvider(private val message: TextMessage2) : (DialogHost) -> TextMessage2 {
    override fun invoke(dialogHost: DialogHost): TextMessage2 {
        return message
    }
}
