/*
 * Stateless provider that returns the localized secure_warning string from shared string resources
 * as a dialog message, looked up on each call.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.view.dialogs.DialogHost

internal object SecureWarningMessageProvider : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String {
        return StringResources.getString(R.string.secure_warning)
    }
}
