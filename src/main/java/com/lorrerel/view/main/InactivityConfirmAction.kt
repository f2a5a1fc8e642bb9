package com.lorrerel.view.main

import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.EmptyPlaceholder
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager

class InactivityConfirmAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        confirm()
    }

    private fun confirm() {
        // Disabling the period also cancels the pending keep-alive callback and stops heartbeats,
        // then posts an empty event.
        AppSettings.featureFlags.setInactivityPeriodDisabled(true)
        val runnable = presenter.keepAliveRunnable
        presenter.handler.removeCallbacks(runnable)
        ApiManager.heartbeatManager.stop()
        EventBus.onEvent(EmptyPlaceholder())
    }
}
