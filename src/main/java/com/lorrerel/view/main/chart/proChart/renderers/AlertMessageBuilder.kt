package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.view.dialogs.DialogHost

/**
 * A singleton object that builds the message for alert dialogs indicating that no price is available.
 */
internal object AlertMessageBuilder : (DialogHost) -> String {
    /**
     * The host argument is ignored. The string is looked up on every call rather than cached.
     */
    override fun invoke(host: DialogHost): String = AppResources.StringResources.getString(R.string.alert_no_price_error)
}
