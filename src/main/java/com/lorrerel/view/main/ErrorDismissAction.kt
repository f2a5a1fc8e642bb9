/*
 * When an error alert is dismissed, this either posts a request-activation event or logs out,
 * depending on the error code.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.types.ErrorCode
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage

internal class ErrorDismissAction(private val code: ErrorCode?, private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        // A null code does not equal the constant, so it falls through to the logout branch.
        if (ErrorCode.ERROR_WRONG_ACTIVATION == code) {
            ApiManager.notificationManager.onEvent(TypedMessage(ClientEvent.REQUEST_ACTIVATION))
        } else {
            presenter.router.logout()
        }
    }
}
