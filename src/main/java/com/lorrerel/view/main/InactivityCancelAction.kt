/*
 * Handles declining to disable the inactivity period. It turns that setting off, has the presenter
 * reschedule its keep-alive, and posts an empty placeholder event.
 */
package com.lorrerel.view.main

import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.model.EmptyPlaceholder
import com.lorrerel.core.settings.AppSettings.INSTANCE as AppSettings

class InactivityCancelAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        cancel()
    }

    private fun cancel() {
        AppSettings.setDisableInactivityPeriod(false)
        presenter.scheduleKeepAlive()
        EventBus.onEvent(EmptyPlaceholder())
    }
}
