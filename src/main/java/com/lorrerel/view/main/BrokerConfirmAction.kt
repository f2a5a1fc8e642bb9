package com.lorrerel.view.main

internal class BrokerConfirmAction(
    private val presenter: MainPresenter,
) : () -> Unit {
    override fun invoke() {
        // Idle is set before the replay, so the forwarded event is handled with the presenter
        // already idle.
        presenter.isIdle = true
        // Replay the session event that was held back while the message was shown
        presenter.lastSessionEvent?.also { presenter.forwardSessionEvent(it) }
    }
}
