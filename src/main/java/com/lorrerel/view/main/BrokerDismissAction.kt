/*
 * Logs out through the presenter's router when run as a dialog's cancel handler.
 */
package com.lorrerel.view.main

internal class BrokerDismissAction(
    private val presenter: MainPresenter,
) : () -> Unit {

    override fun invoke() {
        presenter.router.logout()
    }
}
