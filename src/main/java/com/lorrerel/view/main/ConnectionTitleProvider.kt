/*
 * Stateless provider that returns the localized connection string from shared string resources; it
 * serves as a timed dialog's message.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.view.dialogs.DialogHost

internal object ConnectionTitleProvider : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String {
        return StringResources.getString(R.string.connection)
    }
}
