package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.ErrorCode

internal class ErrorDismissAction(private val code: ErrorCode, private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        // A wrong activation only resets activation and keeps the session; every other code logs
        // out.
        if (ErrorCode.ERROR_WRONG_ACTIVATION == code) {
            ApiManager.cacheManager.resetActivation()
        } else {
            presenter.router.logout()
        }
    }
}
