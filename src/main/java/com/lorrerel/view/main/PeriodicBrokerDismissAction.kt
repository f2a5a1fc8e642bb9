/*
 * Logs out through the presenter's router; this is the periodic broker dialog's cancel handler.
 */
package com.lorrerel.view.main

internal class PeriodicBrokerDismissAction(
    private val presenter: MainPresenter,
) : () -> Unit {

    override fun invoke() {
        presenter.router.logout()
    }
}
