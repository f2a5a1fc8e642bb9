/*
 * Supplies an error dialog's title from the wrapped event item's title. A null title becomes an
 * empty string, so the text is never null.
 */
package com.lorrerel.view.main

import com.lorrerel.core.model.EventItemWrapper
import com.lorrerel.view.dialogs.DialogHost

class ErrorAlertTitle(private val wrapper: EventItemWrapper) : (DialogHost) -> String {
    override fun invoke(host: DialogHost): String {
        return getTitle(host)
    }

    private fun getTitle(host: DialogHost): String {
        return wrapper.eventItem.title.orEmpty()
    }
}
