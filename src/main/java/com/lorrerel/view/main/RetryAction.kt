/*
 * Asks the presenter to schedule another keep-alive; this is the timed dialog's cancel handler.
 */
package com.lorrerel.view.main

internal class RetryAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.scheduleKeepAlive()
    }
}
