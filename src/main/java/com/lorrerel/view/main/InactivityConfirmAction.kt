/*
 * Handles confirming that the inactivity period should be disabled. It saves the setting, removes
 * the presenter's pending keep-alive callback from its handler, stops the session utilities and
 * posts an empty placeholder event on the bus.
 */
package com.lorrerel.view.main

import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.model.EmptyPlaceholder
import com.lorrerel.core.settings.AppSettings.INSTANCE as AppSettings
import com.lorrerel.profinanceapi.SessionUtils

class InactivityConfirmAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        confirm()
    }

    private fun confirm() {
        AppSettings.setDisableInactivityPeriod(true)
        val runnable = presenter.keepAliveRunnable
        presenter.handler.removeCallbacks(runnable)
        SessionUtils.INSTANCE.stop()
        EventBus.onEvent(EmptyPlaceholder())
    }
}
