package com.lorrerel.view.main

internal class PeriodicBrokerConfirmAction(
    private val presenter: MainPresenter,
) : () -> Unit {
    override fun invoke() {
        // Idle is set first, so the replayed event finds the presenter idle.
        presenter.isIdle = true
        // Replay the session event that was held back while the message was shown
        presenter.lastSessionEvent?.also { presenter.forwardSessionEvent(it) }
    }
}
