/*
 * Logs out through the presenter's router; this is the timed dialog's confirm handler.
 */
package com.lorrerel.view.main

internal class DismissAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.router.logout()
    }
}
