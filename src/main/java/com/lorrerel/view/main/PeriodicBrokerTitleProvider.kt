/*
 * Takes the dialog title from the text message's name; the dialog host argument is ignored.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.DialogHost

internal class PeriodicBrokerTitleProvider(private val message: TextMessage2) : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String {
        return message.name
    }
}
