/*
 * Decides cancel-button visibility from the show_broker_welcome_cancel boolean resource, read
 * through the presenter's context on each call.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.view.dialogs.DialogHost

internal class BrokerCancelVisibility(private val presenter: MainPresenter) : (DialogHost) -> Boolean {

    override fun invoke(dialogHost: DialogHost): Boolean {
        return presenter.context.resources.getBoolean(R.bool.show_broker_welcome_cancel)
    }
}
