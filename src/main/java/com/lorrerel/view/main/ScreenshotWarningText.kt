/*
 * Supplies the screenshot warning text for a dialog. It is fetched from the app's string resources
 * on every call, and the host argument plays no part.
 */
package com.lorrerel.view.main

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.view.dialogs.DialogHost

object ScreenshotWarningText : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getMessage(host)
    }

    private fun getMessage(host: DialogHost): String {
        return StringResources.getString(R.string.event_screenshot_warning)
    }
}
