/*
 * Fills an alert dialog builder with a title and a message, both taken from one CommentMessage.
 * The result is a function value that DialogManager.createAlert accepts.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.CommentMessage
import com.lorrerel.utils.extension.TradeErrorMessages
import com.lorrerel.view.dialogs.AlertDialogBuilder

internal class CreateAlertAction(private val commentMessage: CommentMessage) : (AlertDialogBuilder) -> Unit {
    override fun invoke(createAlert: AlertDialogBuilder) {
        with(createAlert) {
            title { TradeErrorMessages.rejectTitle(commentMessage) }
            message { TradeErrorMessages.rejectMessage(commentMessage) }
        }
    }
}
