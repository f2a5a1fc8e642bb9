/*
 * Provides the shared title for alert dialogs. It reads the title from the app's string resources
 * on every call and ignores the host.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.view.dialogs.DialogHost

object AlertTitle : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getTitle(host)
    }

    private fun getTitle(host: DialogHost): String {
        return StringResources.getString(R.string.alert)
    }
}
