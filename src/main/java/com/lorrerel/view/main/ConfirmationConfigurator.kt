/*
 * Sets up a timed connection dialog. Cancel retries the keep-alive and confirm logs out; when the
 * timer finishes, the cache is cleared before logging out.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.TimedDialog

internal class ConfirmationConfigurator(private val presenter: MainPresenter) : (TimedDialog) -> Unit {
    override fun invoke(createConfirmationWithTimer: TimedDialog) {
        createConfirmationWithTimer.setMessage(ConnectionTitleProvider)
        createConfirmationWithTimer.setOnCancel(RetryAction(presenter))
        createConfirmationWithTimer.setOnConfirm(DismissAction(presenter))
        createConfirmationWithTimer.setOnFinish(ConfirmAction(presenter))
    }
}
