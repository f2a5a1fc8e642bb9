package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.view.dialogs.DialogHost

/**
 * Resolves the "Internet is not connected." string from the application's localized
 * resources at dialog-build time.
 */
internal object InternetNotConnectedMessage : (DialogHost) -> String {
    /**
     * Returns the localized "Internet is not connected." text resolved through [AppResources.StringResources].
     */
    override fun invoke(host: DialogHost): String =
        AppResources.StringResources.getString(R.string.main_internet_not_connected)
}
