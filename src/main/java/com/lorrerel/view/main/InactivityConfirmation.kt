/*
 * Sets up the confirm dialog shown before disabling the inactivity period. The message is the risk
 * disclosure, and confirm and cancel each run a presenter action.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.ConfirmDialog

class InactivityConfirmation(private val presenter: MainPresenter) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        showConfirmation(dialog)
    }

    private fun showConfirmation(dialog: ConfirmDialog) {
        dialog.message(InactivityRiskMessage)
        dialog.onConfirm(InactivityConfirmAction(presenter))
        dialog.onCancel(InactivityCancelAction(presenter))
    }
}
