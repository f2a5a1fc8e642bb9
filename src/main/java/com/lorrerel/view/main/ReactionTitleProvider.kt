/*
 * Uses the text message's name as the dialog title; the dialog host is not consulted.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.DialogHost

internal class ReactionTitleProvider(private val message: TextMessage2) : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String {
        return message.name
    }
}
