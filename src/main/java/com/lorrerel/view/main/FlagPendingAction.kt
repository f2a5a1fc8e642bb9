/*
 * When a dialog closes, marks the presenter idle and then forwards the last held session event, if
 * one exists.
 */
package com.lorrerel.view.main

class FlagPendingAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        applyPendingFlag()
    }

    private fun applyPendingFlag() {
        presenter.isIdle = true
        val event = presenter.lastSessionEvent
        if (event != null) {
            presenter.forwardSessionEvent(event)
        }
    }
}
