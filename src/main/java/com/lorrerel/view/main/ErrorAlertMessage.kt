/*
 * Supplies an error dialog's message from the wrapped event item's subtitle. A null subtitle
 * becomes an empty string, so the text is never null.
 */
package com.lorrerel.view.main

import com.lorrerel.core.model.EventItemWrapper
import com.lorrerel.view.dialogs.DialogHost

class ErrorAlertMessage(private val wrapper: EventItemWrapper) : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getMessage(host)
    }

    private fun getMessage(host: DialogHost): String {
        return wrapper.eventItem.subtitle.orEmpty()
    }
}
