/*
 * Returns the held text message object itself as the dialog's message content, not a string.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.view.dialogs.DialogHost

internal class ReactionMessageProvider(private val message: TextMessage2) : (DialogHost) -> TextMessage2 {
    override fun invoke(dialogHost: DialogHost): TextMessage2 {
        return message
    }
}
