/*
 * Configures an error alert with fixed text as its message and a dismiss handler whose outcome
 * depends on the optional error code.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.types.ErrorCode
import com.lorrerel.view.dialogs.AlertDialogBuilder

internal class ErrorAlertConfigurator(
    private val text: String,
    private val code: ErrorCode?,
    private val presenter: MainPresenter
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(createAlert: AlertDialogBuilder) {
        createAlert.message(ErrorMessageProvider(text))
        createAlert.onDismiss(ErrorDismissAction(code, presenter))
    }
}
