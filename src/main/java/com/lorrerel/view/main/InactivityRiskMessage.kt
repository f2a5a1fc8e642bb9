/*
 * Supplies the risk disclosure shown before the inactivity period is disabled. The text is read
 * from string resources on every call, and the dialog host is not used.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.view.dialogs.DialogHost

object InactivityRiskMessage : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getMessage(host)
    }

    private fun getMessage(host: DialogHost): String {
        return StringResources.getString(R.string.message_disable_inactivity_period_risk_disclosure)
    }
}
