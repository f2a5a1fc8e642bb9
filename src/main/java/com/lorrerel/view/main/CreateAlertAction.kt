package com.lorrerel.view.main

import com.lorrerel.profinanceapi.messages2.CommentMessage
import com.lorrerel.utils.extension.getErrorMessage
import com.lorrerel.utils.extension.getReasonMessage
import com.lorrerel.view.dialogs.AlertDialogBuilder

/**
 * Fills an alert from a CommentMessage: the error text becomes the title and the reason text the
 * message. Both are passed as lambdas, so the builder decides when to read them.
 */
internal class CreateAlertAction(private val commentMessage: CommentMessage) : (AlertDialogBuilder) -> Unit {
    override fun invoke(createAlert: AlertDialogBuilder) {
        with(createAlert) {
            title { commentMessage.getErrorMessage() }
            message { commentMessage.getReasonMessage() }
        }
    }
}
