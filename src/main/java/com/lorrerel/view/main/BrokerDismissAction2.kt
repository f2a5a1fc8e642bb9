package com.lorrerel.view.main

internal class BrokerDismissAction2(
    private val presenter: MainPresenter,
) : () -> Unit {

    /**
     * Cancelling this variant logs out, as BrokerDismissAction does.
     */
    override fun invoke() {
        presenter.router.logout()
    }
}
