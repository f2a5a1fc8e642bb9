/*
 * Shows the cancel button only for BROKER_WELCOME messages; every other message type gets false,
 * whatever the dialog host.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.profinanceapi.types.NotificationType
import com.lorrerel.view.dialogs.DialogHost

internal class ReactionCancelVisibility(private val message: TextMessage2) : (DialogHost) -> Boolean {

    override fun invoke(dialogHost: DialogHost): Boolean {
        return message.messageType == NotificationType.BROKER_WELCOME
    }
}
